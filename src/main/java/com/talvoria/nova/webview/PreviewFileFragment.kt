/*
 * Shows one file: a PDF is drawn in the embedded pdfView with a page counter, and any other file
 * is handed at once to an external viewer through the intent from OpenFileByWPSUtil. The path,
 * display name, id and remote URL travel in the arguments Bundle that newInstance writes and
 * onCreate reads back, so they are set before onCreateView uses them. The toolbar menu item also
 * opens the document outside the app. With a fileUrl it asks PreviewFileViewModel to download
 * first, and the downloadFileLiveData observer launches the viewer. Without one it opens the local
 * filePath directly. A missing file at any step shows a toast and stops there.
 */
package com.talvoria.nova.webview

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.sellelor.common.mvvm.ext.Toasts.toast
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.nova.R
import com.talvoria.nova.base.getTAG
import com.talvoria.nova.databinding.FragmentPreviewFileBinding
import com.talvoria.nova.ui.PreviewFileViewModel
import com.talvoria.nova.utils.OpenFileByWPSUtil
import com.zackratos.ultimatebarx.ultimatebarx.statusBar
import java.io.File

class PreviewFileFragment : Fragment() {
    private val previewFileViewModel by viewModels<PreviewFileViewModel>()
    private lateinit var binding: FragmentPreviewFileBinding
    private var filePath:String? = null
    private var fileName:String? = null
    private var fileId:String? = null
    private var fileUrl:String? = null
    companion object {
        /**
         * The Bundle keys written here must match the ones onCreate reads; optional values left
         * null are stored as null and read back as null.
         */
        fun newInstance(filePath:String,fileName:String? = null,fileId:String? = null,fileUrl:String? = null) = PreviewFileFragment().apply {
            val bundle = Bundle()
            bundle.putString("filePath",filePath)
            bundle.putString("fileName",fileName)
            bundle.putString("fileId",fileId)
            bundle.putString("fileUrl",fileUrl)
            arguments = bundle
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the fragment was created without newInstance, arguments is null, every field stays
        // null, and previewFile later receives an empty path, which fails the existence check.
        arguments?.let {
            filePath = it.getString("filePath")
            fileName = it.getString("fileName")
            fileId = it.getString("fileId")
            fileUrl = it.getString("fileUrl")
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPreviewFileBinding.inflate(inflater, container, false)
        // Runs during view creation, before the listeners below are attached; a null filePath
        // becomes an empty path, so the user only sees the not-found toast.
        previewFile(filePath?:"")
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }
        binding.toolbar.setOnMenuItemClickListener {
            // The branch depends only on fileUrl being present, not on whether the local file
            // exists, so a remote URL always goes through the download even when filePath points
            // to a real file.
            if (fileUrl != null) {
                // The downloaded file does not come back here; it arrives later through
                // downloadFileLiveData, handled by the observer below.
                previewFileViewModel.downloadFile(requireContext(),fileUrl?:"","","",true)
            } else {
                val file = File(filePath?:"")
                if (!file.exists()) {
                    toast("文件不存在")
                    return@setOnMenuItemClickListener false
                }
                NGLog.debug(getTAG(),"fileUrl=${fileUrl} filePath=${filePath}")
                startActivity(OpenFileByWPSUtil.getWordFileIntent(requireContext(),file.path))
            }
            // Returning false reports the menu click as not consumed, in both branches.
            false
        }
        // Tied to viewLifecycleOwner, so delivery stops when the view is destroyed; the path is
        // checked again because a delivered path is not guaranteed to exist on disk.
        previewFileViewModel.downloadFileLiveData.observe(viewLifecycleOwner){
            val file = File(it.path?:"")
            if (!file.exists()) {
                toast("文件不存在")
                return@observe
            }
            NGLog.debug(getTAG(),"fileUrl=${fileUrl} filePath=${it.path}")
            startActivity(OpenFileByWPSUtil.getWordFileIntent(requireContext(),file.path))
        }
        return binding.root
    }

    private fun previewFile(filePath: String){
        val file = File(filePath)
        if (!file.exists()) {
            toast("文件不存在")
            return
        }
        binding.toolbar.title = fileName ?: file.name
        // The match ignores case and checks only the last three letters, so "Report.PDF" is
        // rendered here, and a name ending in "pdf" with no dot also matches.
        if (filePath.endsWith("pdf",true)){
            val fileView = binding.pdfView.fromFile(file)
            fileView.swipeHorizontal(false)
            fileView.spacing(10)
            // Shows the page values exactly as the pdf view reports them, for example "3/10".
            fileView.onPageChange { page, pageCount ->
                binding.pageTextview.text = "$page/$pageCount"
            }
            fileView.onError {
                toast("打开文件失败")
            }
            fileView.load()
        }else{
            // Any non-PDF path leaves this fragment open behind the external viewer, with the
            // toolbar title already set.
            startActivity(OpenFileByWPSUtil.getWordFileIntent(requireContext(),filePath))
        }

    }

    /**
     * 根据文件路径获取文件类型
     */
    private fun getFileType(filePath: String): String {
        // Returns the text after the last dot in the whole path: "docs/a.tar.gz" gives "gz", and a
        // path with no dot, or an empty path, gives "".
        if (TextUtils.isEmpty(filePath)) {
            Log.d("print", "paramString---->null")
            return ""
        }
        Log.d("print", "paramString:$filePath")
        val i = filePath.lastIndexOf('.')
        if (i <= -1) {
            Log.d("print", "i <= -1")
            return ""
        }
        Log.d("print", "paramString.substring(i + 1)------>" + filePath.substring(i + 1))
        return filePath.substring(i + 1)
    }

    override fun onResume() {
        super.onResume()
        // 设置状态栏颜色
        statusBar {
            setColor(ContextCompat.getColor(requireContext(), R.color.title_blue))
            setLight(false)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
