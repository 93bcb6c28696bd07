package com.talvirio.pdk.vm;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The SmartRefreshLayout classic footer ("上拉加载更多" / "正在加载..." / "没有更多数据了") as
 * the app's layouts name it.
 */
public class ClassicsFooter extends com.scwang.smart.refresh.footer.ClassicsFooter {

    public ClassicsFooter(Context context) {
        super(context);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
