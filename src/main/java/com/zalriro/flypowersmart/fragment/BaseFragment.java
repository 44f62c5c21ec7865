package com.zalriro.flypowersmart.fragment;

import android.support.v4.app.Fragment;

/**
 * 各个标签页 Fragment 的基类。
 */
public class BaseFragment extends Fragment {
}
