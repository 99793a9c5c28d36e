/*
 * Shows a horizontally scrolling list of five fixed drawable images. onCreate builds the list of
 * drawable resource ids, hands it to CharacterAdapter with this activity as context, and attaches
 * a horizontal LinearLayoutManager to the RecyclerView.
 */
package com.lorvirix.fakecall.fakecallreceiver.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvirix.fakecall.fakecallreceiver.R;
import com.lorvirix.fakecall.fakecallreceiver.adapter.CharacterAdapter;

import java.util.ArrayList;
import java.util.List;

public class CharacterActivity extends AppCompatActivity {

    CharacterAdapter characterAdapter;
    RecyclerView recyclerView;
    List<Integer> imageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_character);

        recyclerView = findViewById(R.id.recycler_view);
        // The list holds drawable resource ids, not bitmaps, and the adapter receives this same
        // list object.
        imageList = new ArrayList<>();
        imageList.add(R.drawable.gallery_btn_0);
        imageList.add(R.drawable.gallery_btn_1);
        imageList.add(R.drawable.gallery_btn_2);
        imageList.add(R.drawable.gallery_btn_3);
        imageList.add(R.drawable.gallery_btn_4);
        characterAdapter = new CharacterAdapter(imageList, this);
        recyclerView.setAdapter(characterAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal orientation makes the row scroll sideways instead of the default vertical
        // direction.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
    }
}
