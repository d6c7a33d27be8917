/*
 * Fills a list-style adapter with TempTrains entries. Each row splits trainNameNum into a leading
 * part and a remainder, and the divider is hidden under the final row.
 */
package app.belsarix

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.velrelio.irctc.R
import com.velrelio.irctc.database.entity.TempTrains

class TempTrainsAdapter(
    context: Context,
    private val tempTrains: List<TempTrains>
) : ArrayAdapter<TempTrains?>(context, 0, tempTrains) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Every call inflates a new row and ignores convertView, so the divider always starts from
        // its layout default.
        val rowView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.custom_item_dto_view, parent, false)
        // First part goes to textViewOne, the remaining parts are joined into textViewThree
        val data = getItem(position)
        // The item and its trainNameNum are both forced non-null, so a null value in either throws
        // here.
        val inputString: String? = data!!.trainNameNum
        // For "12951- Express" this gives ["12951", "Express"]. For "A- B- C" the later parts are
        // joined with no separator, so textViewThree shows "BC".
        val parts = inputString?.split("- ")!!.toTypedArray()

        val textViewOne = rowView.findViewById<TextView>(R.id.textViewOne)
        textViewOne.setText(parts[0])
        val textViewThree = rowView.findViewById<TextView>(R.id.textViewThree)
        val sb = StringBuilder()
        for (x in parts.indices) {
            if (x > 0) sb.append(parts[x])
        }
        textViewThree.setText(sb.toString())

        val divider = rowView.findViewById<View>(R.id.viewDivider)
        // Hide the divider on the last item
        if (position == tempTrains.size - 1) {
            divider.visibility = View.GONE
        }
        return rowView
    }
}
