/*
 * Maps a comment tool's logical type to the drawable shown for it in the tool bar. There is one
 * pair of maps for pens and one pair for shapes, each pair in black and in blue. A caller looks up
 * the type in the map for its group and colour. A type that is not a key there, such as "eraser"
 * or "laser-pen", gives null.
 */
package com.cydelix.meeting.comment.bean

import com.cydelix.tangmeeting.R

/**
 * Tool bar icons per tool type: black when the tool group is not in use, blue when it is.
 */
object CommentToolType {

    /**
     * Only the two pen types are keys. penBlueMap has the same keys, so switching colour keeps a
     * lookup that worked.
     */
    val penBlackMap: Map<String, Int> = mapOf(
        "fountain-pen" to R.drawable.gnet_ic_comment_fountain_pen_black,
        "mark-pen" to R.drawable.gnet_ic_comment_mark_pen_black
    )

    val penBlueMap: Map<String, Int> = mapOf(
        "fountain-pen" to R.drawable.gnet_ic_comment_fountain_pen_blue,
        "mark-pen" to R.drawable.gnet_ic_comment_mark_pen_blue
    )

    /**
     * Icons are shared by shape family. The arrow types and "line" all use the line icon. The
     * hollow, solid and opacity variants of a shape use that shape's single icon, so the icon
     * shows the family, not the fill.
     */
    val patternBlackMap: Map<String, Int> = mapOf(
        "single-arrow" to R.drawable.gnet_ic_comment_line_black,
        "double-arrow" to R.drawable.gnet_ic_comment_line_black,
        "line" to R.drawable.gnet_ic_comment_line_black,
        "circle-hollow" to R.drawable.gnet_ic_comment_circle_black,
        "circle-solid" to R.drawable.gnet_ic_comment_circle_black,
        "circle-opacity" to R.drawable.gnet_ic_comment_circle_black,
        "rectangle-hollow" to R.drawable.gnet_ic_comment_rectangle_black,
        "rectangle-solid" to R.drawable.gnet_ic_comment_rectangle_black,
        "rectangle-opacity" to R.drawable.gnet_ic_comment_rectangle_black,
        "triangle-hollow" to R.drawable.gnet_ic_comment_triangle_black,
        "triangle-solid" to R.drawable.gnet_ic_comment_triangle_black,
        "triangle-opacity" to R.drawable.gnet_ic_comment_triangle_black
    )

    /**
     * Same twelve keys as patternBlackMap, mapped to the blue icons, so a type found in one map is
     * found in the other.
     */
    val patternBlueMap: Map<String, Int> = mapOf(
        "single-arrow" to R.drawable.gnet_ic_comment_line_blue,
        "double-arrow" to R.drawable.gnet_ic_comment_line_blue,
        "line" to R.drawable.gnet_ic_comment_line_blue,
        "circle-hollow" to R.drawable.gnet_ic_comment_circle_blue,
        "circle-solid" to R.drawable.gnet_ic_comment_circle_blue,
        "circle-opacity" to R.drawable.gnet_ic_comment_circle_blue,
        "rectangle-hollow" to R.drawable.gnet_ic_comment_rectangle_blue,
        "rectangle-solid" to R.drawable.gnet_ic_comment_rectangle_blue,
        "rectangle-opacity" to R.drawable.gnet_ic_comment_rectangle_blue,
        "triangle-hollow" to R.drawable.gnet_ic_comment_triangle_blue,
        "triangle-solid" to R.drawable.gnet_ic_comment_triangle_blue,
        "triangle-opacity" to R.drawable.gnet_ic_comment_triangle_blue
    )
}
