package com.cydelix.comment.view

/**
 * Set on the view through setJsBridge; getInitState returns the initial annotation state as a
 * string.
 */
interface CommentJsBridge {


    /**
     * 标注初始化状态
     *
     * @param isComment 是否为标注
     */
    fun getInitState(isComment: Boolean): String

}
