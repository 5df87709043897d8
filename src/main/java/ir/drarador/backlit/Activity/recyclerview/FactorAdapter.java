/*
 * Binds invoices to item_factor rows, showing the tracking code, date, gateway name and a status
 * label chosen from the state code. A details button calls onclick, and a pay button, shown only
 * for two gateway names, calls OnPayClick; both pass that row's Factor.
 */
package ir.drarador.backlit.Activity.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.drarador.backlit.Models.Factor;
import ir.drarador.backlit.R;

import java.util.List;

public class FactorAdapter extends RecyclerView.Adapter<FactorAdapter.FactorViewHolder> {

    private Context context;
    /**
     * Kept by reference, so the caller must notify the adapter after changing the list.
     */
    private List<Factor> Factors;
    private OnButtonClick onButtonClick;

    public FactorAdapter(Context context, List<Factor> factors, OnButtonClick onButtonClick) {
        this.context = context;
        this.Factors = factors;
        this.onButtonClick = onButtonClick;
    }

    @Override
    public FactorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FactorViewHolder(LayoutInflater.from(context).inflate(R.layout.item_factor, parent, false));
    }

    @Override
    public void onBindViewHolder(final FactorViewHolder holder, int position) {

        final Factor factor = Factors.get(position);

        // String.valueOf makes the code display as text instead of going to the setText overload
        // that takes a resource id.
        holder.trackingCode.setText(String.valueOf(factor.getTrackingCode()));
        holder.payTime.setText(factor.getDate());
        holder.gateway.setText(factor.getGatewayPayment());

        String statusText = "";

        // States 0 to 6 each have a label; any other code leaves the status text empty.
        switch (factor.getFactorState()) {
            case 0:
                statusText = "در انتظار بازبینی";
                break;
            case 1:
                statusText = "در حال ساخت";
                break;
            case 2:
                statusText = "سفارش لغو شد";
                break;
            case 3:
                statusText = "سفارش ارسال شد";
                break;
            case 4:
                statusText = "سفارش تحویل داده شد";
                break;
            case 5:
                statusText = "سفارش شما تکمیل و آماده ارسال می باشد";
                break;
            case 6:
                statusText = "سفارش مورد تایید قرار گرفت";
                break;
        }

        holder.status.setText(statusText);

        // Set on every bind so a recycled holder passes the factor it now shows.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClick.onclick(factor);
            }
        });

        // The pay button is shown only for these two gateway names, matched by exact string. Any
        // other wording hides it, and a null gateway name throws here.
        if (factor.getGatewayPayment().equals("پرداخت درب منزل (اپلیکیشن)") || factor.getGatewayPayment().equals("پرداخت درب منزل")) {
            holder.paybtn.setVisibility(View.VISIBLE);
        } else
            holder.paybtn.setVisibility(View.GONE);

        // Attached whatever the button's visibility; a GONE button cannot be tapped, so OnPayClick
        // fires only for the matching gateways.
        holder.paybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClick.OnPayClick(factor);
            }
        });


    }

    @Override
    public int getItemCount() {
        return Factors.size();
    }

    /**
     * Looks up the row's views once per inflation; the two buttons are the details and pay buttons
     * of the item layout.
     */
    public class FactorViewHolder extends RecyclerView.ViewHolder {
        private TextView trackingCode;
        private TextView payTime;
        private TextView status;
        private TextView gateway;
        private Button button;
        private Button paybtn;


        public FactorViewHolder(View itemView) {
            super(itemView);

            trackingCode = itemView.findViewById(R.id.trackingCode);
            payTime = itemView.findViewById(R.id.payTime);
            status = itemView.findViewById(R.id.status);
            gateway = itemView.findViewById(R.id.gatewayText);
            button = itemView.findViewById(R.id.more_Btn);
            paybtn = itemView.findViewById(R.id.payy_Btn);

        }
    }

    /**
     * Implemented by the caller: onclick opens a factor's details and OnPayClick starts payment
     * for it.
     */
    public interface OnButtonClick {
        void onclick(Factor factor);

        void OnPayClick(Factor factor);
    }
}
