/*
 * Lists audio files as radio rows and keeps one choice by file name, not by position. A tap stores
 * the tapped name, redraws every row so the check moves to it, then calls onItemClick. updateList
 * swaps in a new list but keeps the chosen name, so a file of that name stays marked.
 */
package com.garrotra.epos_2021.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrotra.R
import com.garrotra.epos_2021.fragment.AudioFilesModel

/**
 * Rows of audio files (name and length), the one named selectedFileName marked; a tap marks that
 * row instead and hands its position and item to onItemClick.
 */
class AudioFileListAdapter(
    private var items: ArrayList<AudioFilesModel>,
    private var selectedFileName: String,
    private val onItemClick: (Int, Any) -> Unit
) : RecyclerView.Adapter<AudioFileListAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val rbSelected: RadioButton = view.findViewById(R.id.rbAudioSelected)
        val txtName: TextView = view.findViewById(R.id.txtAudioName)
        val txtDuration: TextView = view.findViewById(R.id.txtAudioDuration)
    }

    /**
     * Every row is redrawn, because any position may now hold a different file.
     */
    fun updateList(list: ArrayList<AudioFilesModel>) {
        items = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.row_audio_file, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val model = items[position]
        holder.txtName.text = model.name
        // Duration is in milliseconds: 125000 gives 125000/60000 = 2 minutes and 125000/1000%60 =
        // 5 seconds, shown as 2:05.
        holder.txtDuration.text = String.format("%d:%02d", model.duration / 60000, model.duration / 1000 % 60)
        holder.rbSelected.isChecked = model.name == selectedFileName
        holder.itemView.setOnClickListener {
            // The position is read when the row is tapped, since the row may have moved after it
            // was bound.
            val pos = holder.adapterPosition
            val tapped = items[pos]
            selectedFileName = tapped.name
            notifyDataSetChanged()
            onItemClick(pos, tapped)
        }
    }
}
