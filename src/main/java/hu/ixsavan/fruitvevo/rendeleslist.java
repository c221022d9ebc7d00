/*
 * Adapter that lists termekgridtype order lines in three columns: quantity, name with modifier
 * text, and price. The newest item is shown at the top. Rows are recycled through a ViewHolder
 * stored in each row view's tag. Items with almenu equal to 1 are drawn as indented italic
 * sub-lines without a price, while other items are bold and show their price. Any error while
 * binding a row is passed to the activity's hiba.
 */
package hu.ixsavan.fruitvevo;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class rendeleslist extends BaseAdapter
{
    public int alapszin = Color.parseColor("#000000");
    public int elozoszin = Color.parseColor("#5f5f5f");
    public int kijeloltszin =  Color.parseColor("#1059FF");
    public int selectedindex = -1;

    /**
     * This holds the caller's list by reference, not a copy, so the caller's changes appear after
     * notifyDataSetChanged.
     */
    public ArrayList<termekgridtype> felutlist;

    FullscreenActivity activity;

    public rendeleslist(FullscreenActivity a, ArrayList<termekgridtype> itemList)
    {
        activity = a;
        felutlist = itemList;
    }

    @Override
    public int getCount()
    {
        return felutlist.size();
    }

    @Override
    public Object getItem(int position)
    {
        return felutlist.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The id is the display position, not rendelesid, so it shifts as items are added.
        return position;
    }

    /**
     * Caches a row's views so findViewById runs only when the row is first inflated.
     */
    private class ViewHolder
    {
        LinearLayout relativeLayout1;

        TextView col1;
        TextView col2;
        TextView col3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        try
        {
            LayoutInflater inflater = activity.getLayoutInflater();
            ViewHolder holder;
            if(convertView == null)
            {
                convertView = inflater.inflate(R.layout.rendeleslist_row, parent, false);
                holder = new ViewHolder();

                holder.relativeLayout1 = convertView.findViewById(R.id.relativeLayout1);
                holder.col1 = convertView.findViewById(R.id.col1);
                holder.col2 = convertView.findViewById(R.id.col2);
                holder.col3 = convertView.findViewById(R.id.col3);

                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }

            // fordított sorrendben: a legutóbbi tétel kerül felülre
            final termekgridtype item = felutlist.get(felutlist.size() - 1 - position);

            // "#.####" prints at most four decimals and drops trailing zeros. For example, darab
            // 2.0 shows as "2x", 1.25 as "1.25x", and 0.333333 as "0.3333x".
            NumberFormat nf = new DecimalFormat("#.####");
            holder.col1.setText(nf.format(item.darab) + "x");
            holder.col2.setText(item.nev + item.getmodosstring());

            // One dp in pixels pads the other sides of each column. Sub-lines get 20 dp on the
            // left so they sit indented under their parent line.
            int egydp = FullscreenActivity.dpToPx(1);

            if(item.almenu == 1)
                holder.col2.setPadding(FullscreenActivity.dpToPx(20), egydp, egydp, egydp);
            else
                holder.col2.setPadding(egydp, egydp, egydp, egydp);

            if(item.almenu != 1)
                holder.col3.setText(nf.format(item.termekar));
            else
                holder.col3.setText("");

            // Each column stores the display position in its tag, and clickListener parses it back
            // to an int.
            holder.col1.setTag(position);
            holder.col2.setTag(position);
            holder.col3.setTag(position);

            // Both branches set colour and typeface, so a recycled row never keeps the style of
            // the item it showed before.
            if(item.almenu == 1)
            {
                holder.col1.setTextColor(alapszin);
                holder.col2.setTextColor(alapszin);
                holder.col3.setTextColor(alapszin);

                holder.col1.setTypeface(null, Typeface.ITALIC);
                holder.col2.setTypeface(null, Typeface.ITALIC);
                holder.col3.setTypeface(null, Typeface.ITALIC);
            }
            else
            {
                holder.col1.setTextColor(alapszin);
                holder.col2.setTextColor(alapszin);
                holder.col3.setTextColor(alapszin);

                holder.col1.setTypeface(null, Typeface.BOLD);
                holder.col2.setTypeface(null, Typeface.BOLD);
                holder.col3.setTypeface(null, Typeface.BOLD);
            }
        }
        catch(Exception ex)
        {
            activity.hiba(ex);
        }

        return convertView;
    }

    View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            try
            {
                TextView akttextview = (TextView) v;
                Integer.parseInt(akttextview.getTag().toString());
            }
            catch(Exception ex)
            {
                activity.hiba(ex);
            }
        }
    };
}
