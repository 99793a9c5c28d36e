/*
 * Binds a list of drawable resource ids to a RecyclerView. Each position inflates item_character
 * and sets its ImageView to the id at that position. The item count is the list's size. The
 * adapter keeps the caller's list reference, not a copy.
 */
package com.lorvirix.fakecall.fakecallreceiver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvirix.fakecall.fakecallreceiver.R;

import java.util.List;

/**
 * Shows each drawable of the list, in order, as one item of the gallery.
 */
public class CharacterAdapter extends RecyclerView.Adapter<CharacterAdapter.ViewHolder> {

    /**
     * Drawable resource ids, one per item, in display order.
     */
    List<Integer> imageList;
    Context context;

    public CharacterAdapter(List<Integer> imageList, Context context) {
        this.imageList = imageList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_character, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.ivCharacter.setImageResource(imageList.get(position));
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivCharacter;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding only swaps the image resource.
            ivCharacter = itemView.findViewById(R.id.ivCharacter);
        }
    }
}
