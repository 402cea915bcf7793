/*
 * Row kinds that the drawer adapter styles differently: headers, items, submenus.
 */
package com.welravex.patientmanagement

enum class MenuType {
    HEADER, ITEM, SUBMENU
}
