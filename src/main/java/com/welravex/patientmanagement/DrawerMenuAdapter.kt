/*
 * Builds an expandable navigation drawer from a fixed list of MenuItemModel entries, with one
 * group row per entry and one child row per SubItemModel. Group rows are styled by MenuType:
 * headers become small grey labels, submenus get an icon and an expand arrow, and plain items get
 * only an icon. Icons are chosen by matching keywords in the entry's icon class and title.
 */
package com.welravex.patientmanagement

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView

class DrawerMenuAdapter(
    private val context: Context,
    private val menuItems: List<MenuItemModel>
) : BaseExpandableListAdapter() {

    override fun getGroupCount(): Int = menuItems.size
    /**
     * HEADER and ITEM entries built with the default empty subItems report zero children, so only
     * entries given sub items can expand.
     */
    override fun getChildrenCount(groupPosition: Int): Int = menuItems[groupPosition].subItems.size
    override fun getGroup(groupPosition: Int): Any = menuItems[groupPosition]
    override fun getChild(groupPosition: Int, childPosition: Int): Any = menuItems[groupPosition].subItems[childPosition]
    /**
     * Ids are plain positions, and child ids restart at zero in each group, so they are unique
     * only within one group.
     */
    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()
    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()
    override fun hasStableIds(): Boolean = false

    // Picks a built-in icon by keywords found in the icon class and title
    private fun getIconResourceForClass(iconClass: String, title: String): Int {
        // Both strings are joined and lowercased, so the match ignores case and can hit either
        // string; matching is by substring, so "key" also matches any longer word that contains
        // it.
        val query = (iconClass + " " + title).lowercase()
        // Branches are tried from top to bottom and the first hit wins, so a title such as
        // "Patient Reports" gets the people icon from the patient check rather than the agenda
        // icon; anything unmatched falls through to the info icon.
        return when {
            query.contains("home") || query.contains("dashboard") -> android.R.drawable.ic_menu_compass
            query.contains("patient") || query.contains("user") || query.contains("disabled") || query.contains("people") || query.contains("account") -> android.R.drawable.ic_menu_myplaces
            query.contains("file") || query.contains("report") || query.contains("document") || query.contains("clipboard") || query.contains("notes") || query.contains("rx") -> android.R.drawable.ic_menu_agenda
            query.contains("calendar") || query.contains("clock") || query.contains("time") || query.contains("schedule") -> android.R.drawable.ic_menu_day
            query.contains("setting") || query.contains("gear") || query.contains("tool") || query.contains("config") -> android.R.drawable.ic_menu_preferences
            query.contains("search") || query.contains("filter") -> android.R.drawable.ic_menu_search
            query.contains("lock") || query.contains("key") || query.contains("logout") || query.contains("shield") -> android.R.drawable.ic_lock_lock
            else -> android.R.drawable.ic_menu_info_details
        }
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        // A recycled row may come from any group type, so every branch below resets size, spacing,
        // typeface, colour, visibility and background.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.list_group, parent, false)
        val item = menuItems[groupPosition]

        val txtTitle = view.findViewById<TextView>(R.id.txtGroupTitle)
        val txtArrow = view.findViewById<TextView>(R.id.txtGroupArrow)
        val imgIcon = view.findViewById<ImageView>(R.id.imgGroupIcon)

        txtTitle.text = item.title

        when (item.type) {
            MenuType.HEADER -> {
                txtTitle.textSize = 10f
                txtTitle.letterSpacing = 0.12f
                txtTitle.setTypeface(null, Typeface.BOLD)
                txtTitle.setTextColor(Color.parseColor("#94A3B8"))
                txtArrow.visibility = View.GONE
                imgIcon.visibility = View.GONE
                view.setBackgroundColor(Color.parseColor("#FAFAFA"))
            }
            MenuType.SUBMENU -> {
                val iconRes = getIconResourceForClass(item.iconClass, item.title)
                imgIcon.setImageResource(iconRes)
                imgIcon.visibility = View.VISIBLE

                txtTitle.textSize = 14f
                txtTitle.letterSpacing = 0f
                txtTitle.setTypeface(null, Typeface.BOLD)
                txtTitle.setTextColor(Color.parseColor("#1E1B4B"))

                txtArrow.visibility = View.VISIBLE
                // The arrow follows the expansion state passed in by the list, so it flips each
                // time the group is redrawn after a toggle.
                txtArrow.text = if (isExpanded) "▲" else "▼"
                view.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
            else -> {
                val iconRes = getIconResourceForClass(item.iconClass, item.title)
                imgIcon.setImageResource(iconRes)
                imgIcon.visibility = View.VISIBLE

                txtTitle.textSize = 14f
                txtTitle.letterSpacing = 0f
                txtTitle.setTypeface(null, Typeface.NORMAL)
                txtTitle.setTextColor(Color.parseColor("#334155"))

                txtArrow.visibility = View.GONE
                view.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
        }
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.list_item, parent, false)
        val item = menuItems[groupPosition].subItems[childPosition]
        val txtChild = view.findViewById<TextView>(R.id.txtChildTitle)
        txtChild.text = item.title
        return view
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true
}
