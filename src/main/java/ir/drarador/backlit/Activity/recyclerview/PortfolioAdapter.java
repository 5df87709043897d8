/*
 * Read-only list of Portfolio items. Each row shows the item's name and a picture that Glide loads
 * from the server's portfolios folder using the item's Image value. The adapter sets no click
 * handling, so rows only display data.
 */
package ir.drarador.backlit.Activity.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import ir.drarador.backlit.Models.Portfolio;
import ir.drarador.backlit.R;

import java.util.List;

public class PortfolioAdapter extends RecyclerView.Adapter<PortfolioAdapter.PortfolioViewHolder> {


    /**
     * Shared Glide options: an animated placeholder while a picture loads, an error drawable if it
     * fails.
     */
    private RequestOptions requestOptions;
    private Context context;
    private List<Portfolio> Portfolios;

    /**
     * Keeps the list reference without copying it; later changes to that list show only after the
     * adapter is notified.
     */
    public PortfolioAdapter(Context context, List<Portfolio> Portfolios) {
        this.context = context;
        this.Portfolios = Portfolios;
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.progress_animation);
        requestOptions.error(R.drawable.ic_eroor);
    }

    @Override
    public PortfolioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PortfolioViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_portfolio, parent, false));
    }

    @Override
    public void onBindViewHolder(PortfolioViewHolder holder, int position) {
        Portfolio portfolio = Portfolios.get(position);
        // String.valueOf shows a null name as the text "null" instead of throwing.
        holder.textView.setText(String.valueOf(portfolio.getName()));
        // The request targets the row's ImageView, so when a holder is reused Glide replaces the
        // earlier load with this one.
        Glide.with(context)
                .setDefaultRequestOptions(requestOptions)
                .load("https://www.frameshop.example/Content/images/Portfolios/" + portfolio.getImage())
                .into(holder.PortfolioView);

    }

    @Override
    public int getItemCount() {
        return Portfolios.size();
    }

    /**
     * Caches the label and picture views found by ID once per inflated row.
     */
    public class PortfolioViewHolder extends RecyclerView.ViewHolder {
        private ImageView PortfolioView;
        private TextView textView;

        public PortfolioViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.retuchLable);
            PortfolioView = itemView.findViewById(R.id.imagebs);
        }
    }
}
