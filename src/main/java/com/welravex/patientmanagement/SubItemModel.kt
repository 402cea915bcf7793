/*
 * A child drawer entry: a title and the link it points to.
 */
package com.welravex.patientmanagement

data class SubItemModel(
    val title: String,
    val url: String
)
