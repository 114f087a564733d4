/*
 * Shows a list of pictures, each stored as base64 text in its item, along with the item's date
 * text. ListAdapter diffs each submitted list with DiffCallback, and onCreateViewHolder inflates
 * one item layout per row. onBindViewHolder decodes the picture and gives it to Glide as the image
 * view's placeholder and error drawable. It also sets a click that passes the tapped item to
 * onFocusChange.
 */
package com.talvoria.nova.ui.hikmonitor

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.talvoria.app.shared.api.response.VideoPictureData
import com.talvoria.nova.databinding.ItemVideoPictureBinding
import com.talvoria.nova.utils.BitmapUtils

class VideoPictureAdapter(
    val owner: LifecycleOwner,
    val onFocusChange: (VideoPictureData) -> Unit
) : ListAdapter<VideoPictureData, VideoPictureAdapter.ViewHolder>(DiffCallback()) {

    val state: MutableLiveData<AdapterState> = MutableLiveData<AdapterState>()






    /**
     * Both checks use equals, so a changed item never counts as the same row: DiffUtil removes the
     * old row and inserts the new one instead of rebinding it in place.
     */
    class DiffCallback : DiffUtil.ItemCallback<VideoPictureData>() {
        override fun areItemsTheSame(
            oldItem: VideoPictureData,
            newItem: VideoPictureData
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: VideoPictureData,
            newItem: VideoPictureData
        ): Boolean {
            return oldItem == newItem
        }
    }


    class ViewHolder(val binding: ItemVideoPictureBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemVideoPictureBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The picture is decoded from base64 again on every bind; nothing is cached between binds.
        val value =  getItem(position).picData;
       val bitmap = BitmapUtils.base64ImageToBitmap(value)
        holder.binding.picDate.text = getItem(position).datetime



        holder.binding.videoPicture.let {
            // The drawable is built with the view's resources, so it uses the screen's density. It
            // serves as both placeholder and error image, so the view shows it while a load is
            // pending or after a load fails.
            val drawable: Drawable = BitmapDrawable(it.resources, bitmap)
            val requestOptions = RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(drawable)
                .placeholder(drawable)

            Glide.with(holder.binding.root)
                .setDefaultRequestOptions(requestOptions)
                .load("https://" + System.currentTimeMillis())
                .into(it)
            Glide.with(holder.binding.root)
                .load("https://" + System.currentTimeMillis())
                .into(it)


            it.setOnClickListener {
                // The position is read when the tap happens rather than captured at bind, because
                // rows can move after binding; NO_POSITION means the row is being removed or is
                // not laid out yet.
                val currentPosition = holder.bindingAdapterPosition
                if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = getItem(currentPosition)
                onFocusChange.invoke(item)
            }
        }
    }


}
