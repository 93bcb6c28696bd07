#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources. Args:
#   $1 = ${project.basedir}   $2 = ${project.build.directory}
# Env: JAR (the JDK's jar tool), AAPT (default aapt), BACKEND_URL (the one base-URL setting),
#      FRAMEWORK_RES (default /usr/share/android-framework-res/framework-res.apk)
# Inputs written earlier by maven-dependency-plugin:build-classpath:
#   target/aar-main.txt (compile-scope AARs), target/aar-test.txt (all AARs incl. test scope)
set -euo pipefail
BASE=$1
OUT=$2
JAR=${JAR:-jar}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
BACKEND_URL=${BACKEND_URL:-https://api.example/}

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

split() { tr ':' '\n' < "$1" | grep -v '^$' || true; }

# 1. unpack every AAR into its own numbered folder; its classes go to target/classes
#    (test-only AARs to target/test-classes)
rm -rf "$OUT/aar" "$OUT/test-aar"
mkdir -p "$OUT/aar" "$OUT/test-aar" "$OUT/classes" "$OUT/test-classes"
extract() {
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && "$JAR" xf "$1"); fi
}
unpack() { # $1 = aar, $2 = dest dir, $3 = classes dir
  mkdir -p "$2"
  extract "$1" "$2"
  for j in "$2/classes.jar" "$2"/libs/*.jar; do
    if [ -f "$j" ]; then extract "$j" "$3"; fi
  done
  return 0
}
i=0
MAIN_AARS=$(split "$OUT/aar-main.txt")
for f in $MAIN_AARS; do
  i=$((i+1)); unpack "$f" "$OUT/aar/$(printf %02d $i)-$(basename "$f" .aar)" "$OUT/classes"
done
for f in $(split "$OUT/aar-test.txt"); do
  case $'\n'"$MAIN_AARS"$'\n' in *$'\n'"$f"$'\n'*) continue;; esac
  i=$((i+1)); unpack "$f" "$OUT/test-aar/$(printf %02d $i)-$(basename "$f" .aar)" "$OUT/test-classes"
done
rm -f "$OUT/classes/META-INF/MANIFEST.MF" "$OUT/test-classes/META-INF/MANIFEST.MF"

# 2. the base-URL setting as string resources (R.string.url / url_live); their callers append
#    "/path", so they hold the URL without its trailing slash
SETTING="$OUT/generated-res/setting"
APP_URL=${BACKEND_URL%/}
rm -rf "$SETTING"; mkdir -p "$SETTING/values"
cat > "$SETTING/values/backend_url.xml" <<XML
<?xml version="1.0" encoding="utf-8"?>
<resources>
    <string name="url" translatable="false">$APP_URL</string>
    <string name="url_live" translatable="false">$APP_URL</string>
</resources>
XML

# 3. one aapt run: app res first, the setting, then each AAR's res in Maven order;
#    R.java for the app package, the own R packages the code imports, and every AAR package.
#    Not for rx.com.httpsender / com.evdavel.libs.preferenceslibrary: their R.java is in the tree.
S_ARGS=(-S "$BASE/src/main/res" -S "$SETTING")
PKGS="com.talvirio.commonlib:com.tencent.qcloud.uikit:com.tencent.qcloud.xiaozhibo"
for d in "$OUT"/aar/*; do
  # androidx constraintlayout 1.1.3 declares the same attrs as the support constraint-layout 1.1.3
  # in another format: aapt refuses both, so it links the support one's (its R gets the same names)
  case "$d" in *-constraintlayout-1.1.3) ;; *) [ -d "$d/res" ] && S_ARGS+=(-S "$d/res");; esac
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] || continue
  case ":$PKGS:" in *":$p:"*) ;; *) PKGS="$PKGS:$p";; esac
done
GEN="$OUT/generated-sources/r"
rm -rf "$GEN"; mkdir -p "$GEN"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${S_ARGS[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  --extra-packages "$PKGS" \
  -F "$OUT/resources.ap_"
