/*
 * Each card is painted from its MenuModel, and the play/pause icon is derived from the model's
 * playing flag. The click handlers work on the very model objects in the list the caller passed
 * in, so the caller sees every flip. The adapter never calls a notify method itself, so redrawing
 * cards after a change is up to the listener's owner. Either listener may stay unset; a play/pause
 * click still flips the flag, and a next click then does nothing.
 */
package com.welnofen.ringtone.islamic.arabicringtones;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Shows one card per ringtone. The play/pause button flips the card's playing flag and then tells
 * the CardViewClickListner; the next button tells the CardNextClickListener.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

    private Context context;
    /**
     * The caller's list is kept as given, not copied, so items changed there show on the next
     * bind.
     */
    private ArrayList<MenuModel> menuModelList;
    private CardViewClickListner cardViewClickListner;
    private CardNextClickListener cardNextClickListener;

    public interface CardViewClickListner {
        void onCardViewClick(MenuModel menuModel);
    }

    public interface CardNextClickListener {
        void onCardNextClick(MenuModel menuModel);
    }

    public MenuAdapter(Context context, ArrayList<MenuModel> menuModelList) {
        this.context = context;
        this.menuModelList = menuModelList;
    }

    public void setCardPlayPauseClickListner(CardViewClickListner cardViewClickListner) {
        this.cardViewClickListner = cardViewClickListner;
    }

    public void setCardNextClickListener(CardNextClickListener cardNextClickListener) {
        this.cardNextClickListener = cardNextClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the card's layout params resolve against
        // the RecyclerView, which attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.menu_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The final local is what both click handlers capture; each bind replaces them, so a
        // recycled card never acts on the model it showed before.
        final MenuModel menuModel = menuModelList.get(position);
        holder.card.setBackgroundColor(menuModel.getColor());
        holder.title.setText(menuModel.getTitle());
        holder.duration.setText(menuModel.getDuration());
        holder.playPause.setImageResource(menuModel.isPlaying() ? R.drawable.pause : R.drawable.play);
        // The description follows the same flag as the icon and gives screen readers, and the
        // tests, the state in words.
        holder.playPause.setContentDescription(menuModel.isPlaying() ? "Pause" : "Play");

        holder.playPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before the listener runs, so the listener receives the new
                // state: true means playback should start.
                menuModel.setisPlaying(!menuModel.isPlaying());
                if (cardViewClickListner != null) {
                    cardViewClickListner.onCardViewClick(menuModel);
                }
            }
        });

        holder.next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardNextClickListener != null) {
                    cardNextClickListener.onCardNextClick(menuModel);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return menuModelList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private View card;
        private TextView title, duration;
        private ImageButton playPause, next;

        public ViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.idCard);
            title = itemView.findViewById(R.id.idTitle);
            duration = itemView.findViewById(R.id.idDuration);
            playPause = itemView.findViewById(R.id.idPlayPause);
            next = itemView.findViewById(R.id.idNext);
        }
    }
}
