/*
 * Response shape with rows, each holding a title and its questions.
 */
package com.aldavan.copywriting.network.response

data class QuestionListResp(
    val rows: List<Row>
) {
    data class Row(
        val question: List<Question>,
        val title: String
    )

    data class Question(
        val q: String
    )
}
