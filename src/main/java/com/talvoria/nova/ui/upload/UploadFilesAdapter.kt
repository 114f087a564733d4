/*
 * Shows a list of Uris that the caller submits. Each row loads its Uri into a thumbnail with
 * Glide, shows a file name, and passes the Uri back through onItemClick when tapped. Diff treats
 * rows as the same only when the Uris are equal.
 */
package com.talvoria.nova.ui.upload

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.documentfile.provider.DocumentFile
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talvoria.nova.databinding.ItemUploadPicBinding

/**
 * The pictures uploaded in this session: a thumbnail and the file name; a tap previews it.
 */
class UploadFilesAdapter(private val onItemClick: (Uri) -> Unit) :
    ListAdapter<Uri, UploadFilesAdapter.ViewHolder>(Diff()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemUploadPicBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val uri = getItem(position)
        val context = holder.binding.root.context
        Glide.with(holder.binding.uploadPicImage).load(uri).centerCrop().into(holder.binding.uploadPicImage)
        // The name falls back from the document's display name to the Uri's last path segment, and
        // then to empty text.
        holder.binding.uploadPicName.text =
            DocumentFile.fromSingleUri(context, uri)?.name ?: uri.lastPathSegment ?: ""
        holder.binding.root.setOnClickListener { onItemClick(uri) }
    }

    class ViewHolder(val binding: ItemUploadPicBinding) : RecyclerView.ViewHolder(binding.root)

    class Diff : DiffUtil.ItemCallback<Uri>() {
        override fun areItemsTheSame(oldItem: Uri, newItem: Uri) = oldItem == newItem
        /**
         * A Uri stands for its own content, so an equal Uri means the row needs no rebinding.
         */
        override fun areContentsTheSame(oldItem: Uri, newItem: Uri) = oldItem == newItem
    }
}
