package com.talvirio.pdk.scrollpager.my;

import android.support.v4.app.Fragment;

/**
 * Holds no view, fields or logic, so it displays nothing.
 */
public class MyLiveFragment extends Fragment {

}
