package com.tencent.qcloud.uikit.common;

import android.support.v4.app.Fragment;

/**
 * Base of the chat component's fragments.
 */
public abstract class BaseFragment extends Fragment {
}
