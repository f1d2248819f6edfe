/*
 * Three presets, each splitting its total into movement, knowledge and relaxation parts that sum
 * to it, for example 25+5+10=40 for TIME_40.
 */
package com.dorbeno.app.view.questions.questionFragments

enum class TIMES(val total: Int, val movement: Int, val knowledge: Int, val relaxation: Int) {
    TIME_20(20, 10, 5, 5),
    TIME_30(30, 20, 5, 5),
    TIME_40(40, 25, 5, 10);

    companion object {
        private val DEFAULT = TIME_30
    }
}
