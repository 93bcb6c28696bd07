#!/usr/bin/env bash
# The start: builds the app, starts the backend stand-in on a free loopback port, points the one
# base-URL setting at it, and launches the app's launcher activity under Robolectric (AppLauncher).
# Usage: bash tools/start.sh ['tap:ID;tap:"TEXT";scroll:ID;type:ID=TEXT;type:"HINT"=TEXT;ime;sms:ID;allow;deny;push:PUSH_ID;copy:TEXT;js:OBJECT.METHOD(ARG,ARG);back;wait:SECONDS']
set -euo pipefail
cd "$(dirname "$0")/.."
PORT=$(python3 -c 'import socket; s=socket.socket(); s.bind(("127.0.0.1",0)); print(s.getsockname()[1]); s.close()')
exec mvn -B -ntp -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false \
  -Dbackend.url="http://127.0.0.1:$PORT/" -Dlaunch.actions="${1:-}"
