/*
 * RecyclerView adapter over a caller-owned list of PayGoldDetail. Each row shows the title, the
 * time and a signed amount with a unit word chosen once from recordType. The caller sets
 * footerPosition and must notify the adapter for the footer to move.
 */
package com.lanrator.webnovel.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrator.webnovel.R;
import com.lanrator.webnovel.model.PayGoldDetail;

import lib.common.app.util.ResourceUtil;

import java.util.List;

/**
 * Rows of gold records, or of monthly passes for recordType 12. The row at footerPosition shows
 * the "no more" footer under it; -1 shows none.
 */
public class GoldRecordAdapter extends RecyclerView.Adapter<GoldRecordAdapter.Holder> {
    public int footerPosition = -1;

    private final List<PayGoldDetail> details;
    private final Activity activity;
    private final String unitWord;

    public GoldRecordAdapter(List<PayGoldDetail> details, Activity activity, int recordType) {
        this.details = details;
        this.activity = activity;
        // Any type other than 12 uses the gold unit; the word is read once, so a later language
        // change does not reach it.
        unitWord = ResourceUtil.getString(activity, recordType == 12 ? R.string.gold_record_unit_monthly : R.string.gold_record_unit_gold);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(activity.getLayoutInflater().inflate(R.layout.item_gold_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PayGoldDetail detail = details.get(position);
        holder.title.setText(detail.title);
        holder.time.setText(detail.time);
        // A plus sign is added only above zero: 5 gives +5 and the unit, -3 gives -3, and 0 gives
        // 0 with no sign.
        holder.amount.setText((detail.amount > 0 ? "+" : "") + detail.amount + " " + unitWord);
        // Set on every bind because holders are reused; without the GONE branch, a recycled row
        // would keep a footer.
        holder.footer.setVisibility(position == footerPosition ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title, time, amount, footer;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.item_gold_record_title);
            time = view.findViewById(R.id.item_gold_record_time);
            amount = view.findViewById(R.id.item_gold_record_amount);
            footer = view.findViewById(R.id.item_gold_record_footer);
        }
    }
}
