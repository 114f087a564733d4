package cn.seldenix.open.count.model

import android.graphics.Path

/**
 * 一笔涂抹：路径和线宽都以原图像素计
 */
class PtCoverPaintStep(
    val action: PtCoverPaintAction,
    val path: Path = Path(),
    val width: Float = 0f,
)
