/*
 * Lets the user pick images from three sources (the camera, an album picker or an image scanner
 * activity) and passes each one to the view model's uploadFile. The view model answers through
 * LiveData, and each uploaded Uri is added to fileList, which the adapter shows and which a row
 * tap previews. Camera results rely on currentUri, which is set before the launch and restored
 * from saved state. The loading dialog is shown when an upload starts and dismissed when either an
 * upload Uri or a message arrives. Storage permissions are requested every time the view is
 * created, and the fragment is popped when PermissionUtil rejects the result.
 */
package com.talvoria.nova.ui.upload

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.content.ContentUris
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.nova.databinding.FragmentUploadBinding
import com.talvoria.nova.ui.components.NGLoadingDialog
import com.talvoria.nova.ui.scan.ImageScannerActivity
import com.talvoria.nova.utils.AlbumTransUtil
import com.talvoria.nova.utils.CompressUtil
import com.talvoria.nova.utils.GetRealPath
import com.talvoria.nova.utils.PermissionUtil
import com.talvoria.nova.utils.getLocalPhotoSettingSaveUri
import com.talvoria.nova.utils.selectPictures
import org.json.JSONObject
import org.koin.android.ext.android.inject
import java.io.File

class UploadFilesFragment : Fragment() {
    private lateinit var binding: FragmentUploadBinding
    /**
     * The same list instance is handed to the adapter, so the uploadUri observer can add to it and
     * then call notifyDataSetChanged to show the new row.
     */
    private val fileList: MutableList<Uri> = mutableListOf()
    private lateinit var uploadFilesAdapter: UploadFilesAdapter
    /**
     * Assigned just before startCamera is launched and read back in its result callback. It is kept
     * in the saved state, so a fragment recreated while the camera is open still has it.
     */
    private lateinit var currentUri: Uri
    internal val viewModel: UploadFilesViewModel by viewModels()
    private val userInfoDao: UserInfoDao by inject()
    internal lateinit var loading: NGLoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no bundle, or no saved key, currentUri stays unassigned until the camera button
        // sets it.
        savedInstanceState?.getParcelable<Uri>("currentUri")?.let { currentUri = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Reading an unassigned lateinit property throws, and before the first camera launch there
        // is nothing to save.
        if (::currentUri.isInitialized) {
            outState.putParcelable("currentUri", currentUri)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentUploadBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // The dialog is created together with the view, so a recreated view gets a new instance.
        loading = NGLoadingDialog(requireContext(), "正在上传...")

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (arguments != null) {
            val jsonData = arguments?.getString("scanResult")
            if (jsonData != null) {
                // JSONObject throws on a malformed scanResult string, so bad arguments fail here.
                val jsonObject = JSONObject(jsonData)
                viewModel.scanData = (jsonObject)
            }
        }

        // Passing fileItemClick as a function reference lets each row report its own Uri back to
        // this fragment.
        uploadFilesAdapter = UploadFilesAdapter(::fileItemClick)
        uploadFilesAdapter.submitList(fileList)

        binding.uploadTitle.setLeftIconOnClickListener(::backHome)
        binding.uploadRecyclerView.adapter = uploadFilesAdapter
        binding.uploadRecyclerView.layoutManager = LinearLayoutManager(activity)

        binding.picuploadCamera.setOnClickListener {
            // When getLocalPhotoSettingSaveUri returns null the camera is not opened at all.
            getLocalPhotoSettingSaveUri(userInfoDao, view.context)?.let { uri ->
                currentUri = uri
                startCamera.launch(currentUri)
            }
        }

        binding.picuploadImageScanner.setOnClickListener {
            val scanIntent = Intent(activity, ImageScannerActivity::class.java)
            imageScanner.launch(scanIntent)
        }


        binding.picUploadAlbum.setOnClickListener {
            // The quality passed to the picker follows viewModel.isCompress: 60 when it is on, 100
            // otherwise.
            selectPictures(it.context, quality = if (viewModel.isCompress) 60 else 100, callback = { result ->
                result?.forEach { item ->
                    item?.realPath?.run {
                        val contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        // Each picked path is cut to the text after its last "/" (for example
                        // "a/b/img.jpg" becomes "img.jpg") and looked up by DISPLAY_NAME in the
                        // external images table. The first matching row's _ID becomes a content
                        // Uri, and an item with no match is skipped without any message.
                        val cursor = it.context.contentResolver.query(contentUri, null, MediaStore.Images.Media.DISPLAY_NAME + "= ?", arrayOf(substring(lastIndexOf("/") + 1)), null)
                        val uri = if (cursor != null && cursor.moveToFirst()) {
                            // 如果找到，获取照片的Uri
                            val id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID))
                            ContentUris.withAppendedId(contentUri, id)
                        } else {
                            null
                        }
                        cursor?.close()
                        uri?.let { uri ->
                            loading.show()
                            viewModel.uploadFile(it.context, uri)
                        }
                    }
                }

            })
        }


        viewModel.uploadUri.observe(viewLifecycleOwner) {
            loading.dismiss()
            fileList.add(it)
            uploadFilesAdapter.notifyDataSetChanged()
        }

        viewModel.successResult.observe(viewLifecycleOwner) {
            if (it) {
                // Only a true value closes the screen; false leaves it open.
                findNavController().popBackStack()
            }
        }

        viewModel.message.observe(viewLifecycleOwner) {
            loading.dismiss()
            Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
        }

        viewModel.isShowImageScan.observe(viewLifecycleOwner) {
            binding.scanImageLayout.visibility = if (it) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        viewModel.initSdk()

        permissionResultLauncher.launch(
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        )

        binding.uploadTitle.setRightTextOnClickListener {
            viewModel.breakConnect()
        }
    }

    private fun backHome(view: View) {
        findNavController().popBackStack()
    }

    private val permissionResultLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        // The result can arrive after the fragment is detached, and then nothing is done.
        val context = context ?: return@registerForActivityResult
        // handlePermissions judges the whole grant map; a false result leaves this screen.
        if (!PermissionUtil.handlePermissions(context, it.entries)) {
            findNavController().popBackStack()
        }
    }

    private val startCamera = registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
        if (isSuccess) {
            loading.show()
            context?.run {
                if (viewModel.isCompress) {
                    // With compression on, the captured image is decoded to a bitmap and passed to
                    // CompressUtil with the limit 3 * 1024 = 3072, and its return value is
                    // uploaded in place of currentUri.
                    contentResolver.openAssetFileDescriptor(currentUri, "r")?.createInputStream()?.use {
                        viewModel.uploadFile(this, CompressUtil.compressImageByQualityAndSave(this, BitmapFactory.decodeStream(it), (3 * 1024)))
                    }
                } else {
                    viewModel.uploadFile(this, currentUri)
                }

            }
        }
    }

    private val imageScanner = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult())
    { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val path = data?.getStringExtra("path")
            path?.let { it ->
                context?.run {
                    val file = File(it)
                    // The scanner hands back a file path in the "path" extra. It is uploaded as a
                    // file Uri with its file name and the type "image/jpg", and it goes through no
                    // compression step.
                    viewModel.uploadFile(this, Uri.fromFile(file), file.name, "image/jpg")
                }
            }
        }
    }

    internal fun fileItemClick(uri: Uri) {
        // Each stored Uri is turned into an absolute path and the preview opens at the tapped
        // item's index; indexOf gives the first match, so a Uri listed twice opens at its first
        // position.
        AlbumTransUtil.getInstance().previewNetImages(context, fileList.map {
            GetRealPath.getFileAbsolutePath(context, it)
        }.toTypedArray(), fileList.indexOf(uri))//预览
    }
}
