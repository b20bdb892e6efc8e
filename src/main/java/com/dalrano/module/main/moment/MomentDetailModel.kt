/*
 * Gives the detail screen comment paging and moment actions, adding nothing.
 */
package com.dalrano.module.main.moment

class MomentDetailModel : MomentCommentModel() {
}
