/*
 * Shows decoded rows in a two-line list. newInstance copies the rows into the argument bundle,
 * onCreate reads them back into an ArrayAdapter whose getView fills both lines, and
 * onListItemClick passes the tapped DecodedData to the listener. That listener is held only
 * between onAttach and onDetach, so taps are reported only while the fragment is attached.
 */
package de.fenrevel.datamatrixscanner.screens.decodedata;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.ListFragment;

import de.fenrevel.datamatrixscanner.data.DecodedData;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists decoded rows, description above content; a tap on a row goes to the hosting activity.
 */
public class DecodedDataFragment extends ListFragment {

    private static final String ARG_COUNT = "count";
    private static final String ARG_DATA = "data";

    private OnListFragmentInteractionListener listener;

    /**
     * The rows go into a new ArrayList because the bundle stores only ArrayLists of Parcelables;
     * this is also why DecodedData must be Parcelable.
     */
    public static DecodedDataFragment newInstance(int count, List<DecodedData> decodedData) {
        DecodedDataFragment fragment = new DecodedDataFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COUNT, count);
        args.putParcelableArrayList(ARG_DATA, new ArrayList<>(decodedData));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws a ClassCastException at attach time if the host does not implement the
        // listener, so every activity showing this fragment must implement it.
        listener = (OnListFragmentInteractionListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<DecodedData> rows = requireArguments().getParcelableArrayList(ARG_DATA);
        // Passing text1 as the field id makes super.getView put toString() into text1; the
        // override then writes over both lines.
        setListAdapter(new ArrayAdapter<DecodedData>(requireContext(), android.R.layout.simple_list_item_2, android.R.id.text1, rows) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                DecodedData item = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(item.getDescriptionName());
                ((TextView) view.findViewById(android.R.id.text2)).setText(item.getDecodedContent());
                return view;
            }
        });
    }

    @Override
    public void onListItemClick(@NonNull ListView l, @NonNull View v, int position, long id) {
        // getItemAtPosition returns the adapter's DecodedData for that row, which goes unchanged
        // to the listener set in onAttach.
        listener.onListFragmentInteraction((DecodedData) l.getItemAtPosition(position));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(DecodedData item);
    }
}
