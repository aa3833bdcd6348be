/*
 * Manages the feedback form's picture slots in a RecyclerView; a Picture whose data is null is an
 * empty "add" slot. Tapping an empty slot opens a system chooser, then suspends on
 * viewModel.imageUris until a URI arrives. The picked image is checked for type and size, and its
 * stream is stored in feedbackData.pictures under a derived file name. The slot is then filled,
 * and another empty slot is added while there is room. Tapping a slot's close button clears it and
 * rebuilds the list as the filled slots plus one empty slot, sorted by PictureDataComparator. bind
 * loads each thumbnail with Glide.
 */
package app.language.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.ads.CoroutineUtils
import app.ads2.BasePermissionActivity
import app.slider.FeedbackViewModel
import com.miderex.vpnmaster.R
import com.miderex.vpnmaster.slider.model.Picture
import kotlinx.coroutines.launch
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy

class PicturesAdapter(
    private val pictures: MutableList<Picture>,
    private val activity: BasePermissionActivity?,
    private val viewModel: FeedbackViewModel,
    private val recyclerView: RecyclerView,
    private val maxItems: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Converted from a dimension resource to whole pixels; used as both width and height of every
     * Glide request.
     */
    private val thumbnailSize = recyclerView.context.resources.getDimension(R.dimen.size_thumbnail_picture).toInt()

    private val observer = PictureDataComparator()

    /**
     * An empty list still shows one row, so an add slot is visible; example with maxItems 3: 4
     * pictures give 3 rows, 2 pictures give 2.
     */
    override fun getItemCount() = when {
        pictures.isEmpty() -> 1
        pictures.size > maxItems -> maxItems
        else -> pictures.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PictureViewHolder).bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_thumbnail, parent, false)
        // Both branches build the same holder, and getItemViewType always returns 0.
        return when (viewType) {
            0 -> PictureViewHolder(view)
            else -> PictureViewHolder(view)
        }
    }

    override fun getItemViewType(position: Int) = 0

    inner class PictureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        @JvmField val imageView: ImageView = itemView.findViewById(R.id.iv_feedback_img_1)

        private val closeButton: ImageView = itemView.findViewById(R.id.iv_feedback_img_close_1)
        /**
         * Set in bind and read by onClick; taps act on the position from the last bind, not a
         * freshly queried adapter position.
         */
        private var position = 0
        init {
            imageView.setOnClickListener(this)
            closeButton.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // Tapping an image that already holds data does nothing; only empty slots start a
            // pick.
            if (view == imageView) {
                val picture = pictures.getOrNull(position)
                val data = picture?.data
                if (data != null) {
                    return
                }
                // Runs in the view model's scope; the coroutine starts the chooser, then waits for
                // a URI that reaches imageUris from elsewhere.
                viewModel.viewModelScope.launch {
                    val intent = Intent()
                    intent.type = "image/*"
                    intent.action = Intent.ACTION_GET_CONTENT
                    if (activity != null) {
                        activity.startActivityForResult(
                            Intent.createChooser(
                                intent,
                                activity.getString(R.string.picture_chooser_title)
                            ), 200
                        )
                    }
                    // If the URI is null, nothing is shown and the slot stays empty.
                    val uri = viewModel.imageUris.receive()
                    if (uri != null) {
                        // A failed open becomes a null stream, which is reported further down as
                        // an unsupported picture.
                        val inputStream = try {
                            activity?.contentResolver?.openInputStream(uri)
                        } catch (e: Exception) {
                            null
                        }
                        @Suppress("BlockingMethodInNonBlockingContext")
                        var mimeType = activity?.contentResolver?.getType(uri)
                        val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                        if (extension != null) {
                            if (mimeType == null) {
                                val instance = MimeTypeMap.getSingleton()
                                mimeType = instance.getMimeTypeFromExtension(extension)
                            }
                        }
                        // Example: "image/png" passes; "image/gif" and "application/pdf" are
                        // rejected, as is a type that could not be determined.
                        if (mimeType == null || !mimeType.startsWith("image") || mimeType.contains("gif")) {
                            Toast.makeText(activity, activity?.getString(R.string.picture_type_not_supported), Toast.LENGTH_LONG).show()
                            return@launch
                        }
                        if (inputStream == null) {
                            Toast.makeText(
                                activity,
                                activity?.getString(R.string.picture_not_supported),
                                Toast.LENGTH_LONG
                            ).show()
                            return@launch
                        }
                        // Rejects when InputStream.available() exceeds 10 * 1024 * 1024 =
                        // 10,485,760 bytes.
                        if (inputStream.available() > 1024 * 1024 * 10) {
                            Toast.makeText(
                                activity,
                                activity?.getString(R.string.picture_too_large),
                                Toast.LENGTH_LONG
                            ).show()
                            return@launch
                        }
                        // Example: a URI hashing to 255 with type "image/jpeg" becomes "ff.jpeg";
                        // picking the same URI again yields the same name.
                        @Suppress("BlockingMethodInNonBlockingContext") val fileName = "${Integer.toHexString(
                            uri.hashCode()
                        )}.${ mimeType.substringAfter("/")}"
                        // A name already in the map means this picture, or another URI with the
                        // same hash and subtype, was added before.
                        if (viewModel.feedbackData.pictures[fileName] != null) {
                            Toast.makeText(
                                activity,
                                activity?.getString(R.string.picture_file_already_exists),
                                Toast.LENGTH_SHORT
                            ).show()
                            return@launch
                        }
                        // From here the stream is held by feedbackData under fileName and removed
                        // by name when the slot is closed.
                        viewModel.feedbackData.pictures[fileName] = inputStream
                        // Guarantees a slot at index 0 when the list started empty and only the
                        // virtual add row was shown.
                        if (pictures.isEmpty()) {
                            pictures.add(Picture(null))
                        }
                        pictures.getOrNull(position)?.data = uri
                        pictures.getOrNull(position)?.name = fileName
                        // Example with maxItems 3: filling the second of two slots gives itemCount
                        // 2, so a third empty slot is appended; at three slots none is added.
                        if (itemCount < maxItems) {
                            pictures.add(Picture(null))
                        }
                        notifyDataSetChanged()
                    }
                }
            } else {
                val fileName = pictures.getOrNull(position)?.name
                // Clears the tapped slot before compaction so that the filter below drops it.
                pictures.getOrNull(position)?.data = null
                pictures.getOrNull(position)?.name = null
                viewModel.feedbackData.pictures.remove(fileName)
                // Example: [A, B, empty] with A closed becomes [B, empty] plus a new empty, and
                // the filter keeps B, giving [B, empty] before sorting.
                pictures.filter { it.data != null }.plus(Picture(null))
                    .toMutableList().let {
                        pictures.clear()
                        pictures.addAll(it)
                        pictures.sortWith(observer)
                    }
                notifyDataSetChanged()
            }
        }

        fun bind(position: Int) {
            this.position = position
            val uri = pictures.getOrNull(position)?.data
            // An empty slot gets the placeholder background, and Glide loads the add-picture
            // drawable instead of a URI.
            val placeholder = if (uri != null) {
                R.drawable.ic_thumbnail
            } else {
                R.drawable.ic_thumbnail_placeholder
            }
            imageView.setBackgroundResource(placeholder)
            // The close button appears only on filled slots, so the close branch of onClick is
            // reached only from them.
            closeButton.visibility = if (uri != null) View.VISIBLE else View.GONE
            Glide.with(imageView)
                .asBitmap()
                .load(uri ?: R.drawable.ic_add_picture)
                // scaled to cover the square thumbnail, then cropped
                .centerCrop()
                .listener(
                    BitmapLoadListener(this) as RequestListener<Bitmap>
                )
                .override(thumbnailSize, thumbnailSize)
                .into(imageView)
        }
    }
}
