package cn.seldenix.open.count;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {}

        public static final int black = 0x7f060065;

        public static final int purple_200 = 0x7f06029e;

        public static final int purple_500 = 0x7f06029f;

        public static final int purple_700 = 0x7f0602a0;

        public static final int teal_200 = 0x7f0602bd;

        public static final int teal_700 = 0x7f0602be;

        public static final int white = 0x7f0602d2;
    }

    public static final class dimen {
        private dimen() {}

        public static final int fab_margin = 0x7f070107;
    }

    public static final class drawable {
        private drawable() {}

        public static final int cover_pen_reset_btn = 0x7f0800ee;

        public static final int cover_pen_reset_disabled_btn = 0x7f0800ef;

        public static final int cover_pen_resume_revocation_btn = 0x7f0800f2;

        public static final int cover_pen_pen_icon = 0x7f0800ec;

        public static final int cover_pen_pen_select_icon = 0x7f0800ed;

        public static final int cover_pen_resume_disabled_btn = 0x7f0800f0;

        public static final int cover_pen_resume_display_btn = 0x7f0800f1;

        public static final int cover_pen_revoke_disabled_btn = 0x7f0800f3;

        public static final int cover_pen_revoke_display_btn = 0x7f0800f4;

        public static final int cover_pen_rubber_icon = 0x7f0800f5;

        public static final int cover_pen_rubber_select_icon = 0x7f0800f6;

        public static final int cover_pen_slider = 0x7f0800f7;

        public static final int dialog_loading_bg = 0x7f080103;

        public static final int dialog_mask = 0x7f080105;

        public static final int draw_wipe_bg = 0x7f080109;

        public static final int draw_wipe_item_bg = 0x7f08010a;

        public static final int draw_wipe_item_normal = 0x7f08010b;

        public static final int draw_wipe_item_selected = 0x7f08010c;

        public static final int ic_launcher_background = 0x7f0803c8;

        public static final int ic_launcher_foreground = 0x7f0803cb;

        public static final int photo_distinguish_load = 0x7f0804ec;

        public static final int point_color_select = 0x7f0804ef;

        public static final int progressbar = 0x7f0804f1;

        public static final int quick_box_bg = 0x7f080534;

        public static final int result_close_background = 0x7f080536;

        public static final int result_restoration_icon = 0x7f080537;

        public static final int seek_progress = 0x7f08053a;

        public static final int seek_progress_width = 0x7f08053b;

        public static final int seek_thumb = 0x7f08053c;

        public static final int seek_thumb_white = 0x7f08053d;

        public static final int seekbar_progress_drawable = 0x7f08053e;

        public static final int transparent = 0x7f080588;
    }

    public static final class id {
        private id() {}

        public static final int backAction = 0x7f0a00bc;

        public static final int boxLayout = 0x7f0a00d3;

        public static final int cameraAction = 0x7f0a00ee;

        public static final int cameraLayout = 0x7f0a00ef;

        public static final int cameraPreview = 0x7f0a00f0;

        public static final int circleNumberStyle = 0x7f0a016e;

        public static final int circleStyle = 0x7f0a0171;

        public static final int closeAction = 0x7f0a017b;

        public static final int closeFlashAction = 0x7f0a017c;

        public static final int completedAction = 0x7f0a01a0;

        public static final int count = 0x7f0a01ca;

        public static final int countResultView = 0x7f0a01cc;

        public static final int coverPaintAction = 0x7f0a01d0;

        public static final int coverPaintView = 0x7f0a01d1;

        public static final int cover_alpha_minus = 0x7f0a01d2;

        public static final int cover_alpha_plus = 0x7f0a01d3;

        public static final int cover_alpha_seekbar = 0x7f0a01d4;

        public static final int dismiss = 0x7f0a0224;

        public static final int dismissAction = 0x7f0a0225;

        public static final int distinguishAction = 0x7f0a0227;

        public static final int dotAlphaSeekbar = 0x7f0a0229;

        public static final int dot_alpha_minus = 0x7f0a022a;

        public static final int dot_alpha_plus = 0x7f0a022b;

        public static final int dot_size_minus = 0x7f0a022c;

        public static final int dot_size_plus = 0x7f0a022d;

        public static final int dot_size_seekbar = 0x7f0a022e;

        public static final int drawAction = 0x7f0a023d;

        public static final int editStyleAction = 0x7f0a0245;

        public static final int focusView = 0x7f0a02cf;

        public static final int helpAction = 0x7f0a0421;

        public static final int ignoreLoading = 0x7f0a0447;

        public static final int imagePickerAction = 0x7f0a044a;

        public static final int loadingBgView = 0x7f0a04fe;

        public static final int loadingProgress = 0x7f0a04ff;

        public static final int loadingText = 0x7f0a0500;

        public static final int loadingView = 0x7f0a0501;

        public static final int mainBodyBox = 0x7f0a0512;

        public static final int openFlashAction = 0x7f0a05fd;

        public static final int penSeekBar = 0x7f0a0636;

        public static final int pointStyles = 0x7f0a065c;

        public static final int previewView = 0x7f0a0680;

        public static final int quickBox = 0x7f0a06b1;

        public static final int rectangleNumberStyle = 0x7f0a06ca;

        public static final int rectangleStyle = 0x7f0a06cd;

        public static final int reset = 0x7f0a06d9;

        public static final int resetAction = 0x7f0a06da;

        public static final int resetPointsAction = 0x7f0a06db;

        public static final int retakeAction = 0x7f0a06de;

        public static final int revokeAction = 0x7f0a06e3;

        public static final int seekbar = 0x7f0a0718;

        public static final int sysCameraAction = 0x7f0a07b4;

        public static final int takePicture = 0x7f0a07c4;

        public static final int titleBar = 0x7f0a07eb;

        public static final int videoView = 0x7f0a0881;

        public static final int wipeAction = 0x7f0a08b6;

        public static final int withdrawAction = 0x7f0a08be;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_pt_camera = 0x7f0d0034;

        public static final int activity_pt_count_result = 0x7f0d0035;

        public static final int activity_pt_cover_paint = 0x7f0d0036;

        public static final int activity_pt_main_body = 0x7f0d0037;

        public static final int dialog_edit_result_style = 0x7f0d0099;

        public static final int dialog_pt_cover_pen_help = 0x7f0d009b;

        public static final int dialog_pt_loading = 0x7f0d009c;

        public static final int layout_camera_preview = 0x7f0d01b3;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int back_icon = 0x7f0f0000;

        public static final int close_windows = 0x7f0f000d;

        public static final int com_last_step_icon = 0x7f0f000e;

        public static final int cover_pen_btn = 0x7f0f001b;

        public static final int cover_pen_close_icon = 0x7f0f001c;

        public static final int cover_pen_confirm_icon = 0x7f0f001d;

        public static final int cover_pen_help_icon = 0x7f0f001e;

        public static final int distinguish_distinguish_btn = 0x7f0f001f;

        public static final int home_focusing = 0x7f0f0020;

        public static final int home_focusing_brightness = 0x7f0f0021;

        public static final int ic_launcher = 0x7f0f002a;

        public static final int ic_launcher_round = 0x7f0f0035;

        public static final int loading_bottom_color = 0x7f0f0040;

        public static final int loading_pure_color = 0x7f0f0041;

        public static final int photo_album_btn = 0x7f0f0044;

        public static final int photo_cover_pen_icon = 0x7f0f0045;

        public static final int photo_drag_left_btn = 0x7f0f0046;

        public static final int photo_drag_lower_left_btn = 0x7f0f0047;

        public static final int photo_drag_lower_right_btn = 0x7f0f0048;

        public static final int photo_drag_upper_btn = 0x7f0f0049;

        public static final int photo_drag_upper_left_btn = 0x7f0f004a;

        public static final int photo_drag_upper_right_btn = 0x7f0f004b;

        public static final int photo_flashbulb_off_icon = 0x7f0f004c;

        public static final int photo_photograph_btn = 0x7f0f004d;

        public static final int photo_slider = 0x7f0f004e;

        public static final int photograph_album_icon = 0x7f0f004f;

        public static final int photograph_flashbulb_off_icon = 0x7f0f0050;

        public static final int photograph_flashbulb_on_icon = 0x7f0f0051;

        public static final int photograph_other_icon = 0x7f0f0052;

        public static final int photograph_photograph_icon = 0x7f0f0053;

        public static final int photograph_return_icon = 0x7f0f0054;

        public static final int photograph_slider_btn = 0x7f0f0055;

        public static final int recognition_btn = 0x7f0f0056;

        public static final int refresh = 0x7f0f0057;

        public static final int rephotography_btn = 0x7f0f0058;

        public static final int result_basics_circular_number_style = 0x7f0f0059;

        public static final int result_basics_circular_style = 0x7f0f005a;

        public static final int result_basics_rectangle_numbur_style = 0x7f0f005b;

        public static final int result_basics_rectangle_style = 0x7f0f005c;

        public static final int result_edit_style = 0x7f0f005d;

        public static final int result_edit_style_icon = 0x7f0f005e;

        public static final int result_photograph_icon = 0x7f0f005f;

        public static final int result_retake_icon = 0x7f0f0060;

        public static final int result_style_minus_sign = 0x7f0f0061;

        public static final int result_style_plus_sign = 0x7f0f0062;

        public static final int result_style_reset = 0x7f0f0063;

        public static final int transcoding_off_icon = 0x7f0f0065;
    }

    public static final class raw {
        private raw() {}

        public static final int cover_pen = 0x7f120001;
    }

    public static final class string {
        private string() {}

        public static final int action_settings = 0x7f130022;

        public static final int app_name = 0x7f13004a;

        public static final int first_fragment_label = 0x7f1301ad;

        public static final int hello_first_fragment = 0x7f130530;

        public static final int hello_second_fragment = 0x7f130531;

        public static final int next = 0x7f1305e6;

        public static final int previous = 0x7f13062a;

        public static final int second_fragment_label = 0x7f130699;
    }

    public static final class style {
        private style() {}

        public static final int Theme_Pengtucountsdkandroid = 0x7f1402aa;

        public static final int Theme_Pengtucountsdkandroid_AppBarOverlay = 0x7f1402ab;

        public static final int Theme_Pengtucountsdkandroid_NoActionBar = 0x7f1402ac;

        public static final int Theme_Pengtucountsdkandroid_PopupOverlay = 0x7f1402ad;
    }

    public static final class xml {
        private xml() {}

        public static final int count_file_paths = 0x7f160001;
    }
}
