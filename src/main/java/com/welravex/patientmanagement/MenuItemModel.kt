/*
 * One drawer entry: title, link, icon hint, row type and children.
 */
package com.welravex.patientmanagement

data class MenuItemModel(
    val title: String,
    val url: String = "",
    val iconClass: String = "",
    val type: MenuType = MenuType.ITEM,
    val subItems: List<SubItemModel> = emptyList()
)
