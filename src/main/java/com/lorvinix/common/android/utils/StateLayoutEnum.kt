package com.lorvinix.common.android.utils

/**
 * 当前布局状态
 */
enum class StateLayoutEnum {

    /**
     * 隐藏布局
     */
    HIDE,

    /**
     * 加载中
     */
    LOADING,

    /**
     * 异常
     */
    ERROR,

    /**
     * 无数据
     */
    NO_DATA;

}
