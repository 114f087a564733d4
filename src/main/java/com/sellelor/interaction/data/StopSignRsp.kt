/*
 * Reply payload holding a single sign id, which defaults to 0.
 */
package com.sellelor.interaction.data

data class StopSignRsp(val signId: Long = 0)
