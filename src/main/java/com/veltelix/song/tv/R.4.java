package com.veltelix.song.tv;

public final class R {
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int activity_free=0x7f030001;
        public static final int activity_launcher=0x7f030002;
        public static final int activity_main=0x7f030003;
        public static final int app_update_dialog=0x7f030004;
        public static final int appstart=0x7f030005;
        public static final int class_menu_dialog=0x7f030006;
        public static final int exit_dialog=0x7f030007;
        public static final int item_course=0x7f030008;
        public static final int item_index=0x7f030009;
        public static final int layout_adv_welcome=0x7f03000a;
        public static final int letv_play=0x7f03000b;
        public static final int loding=0x7f03000c;
        public static final int play_seekbar=0x7f03000d;
        public static final int qiyiplay=0x7f03000e;
        public static final int setting=0x7f03000f;
        public static final int typecourse=0x7f030010;
    }
    public static final class menu {
        public static final int free=0x7f0b0000;
    }
    public static final class raw {
        public static final int intro=0x7f050000;
    }
    public static final class string {
        public static final int action_live_used_time=0x7f080005;
        public static final int action_settings=0x7f080001;
        public static final int app_name=0x7f080000;
        public static final int author_fail=0x7f080019;
        public static final int author_success=0x7f080018;
        public static final int cache_toast=0x7f08000d;
        public static final int coures_notfound=0x7f08001a;
        public static final int error_author=0x7f080017;
        public static final int error_qiyi_url=0x7f080016;
        public static final int hello_world=0x7f080002;
        public static final int jump=0x7f080015;
        public static final int menu_warming=0x7f08000e;
        public static final int nerwork_error=0x7f080006;
        public static final int page=0x7f08000f;
        public static final int play_order_loop=0x7f080014;
        public static final int play_order_next=0x7f080012;
        public static final int play_order_random=0x7f080013;
        public static final int screen_type=0x7f080004;
        public static final int setting=0x7f08000c;
        public static final int shou=0x7f080011;
        public static final int song_baike=0x7f08000a;
        public static final int song_child=0x7f080008;
        public static final int song_china=0x7f08000b;
        public static final int song_music=0x7f080007;
        public static final int song_rhyme=0x7f080009;
        public static final int type=0x7f080010;
        public static final int values_dir=0x7f080003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
        /**  Dialog style 
         */
        public static final int style_dialog=0x7f090002;
        /**  Dialog style when activity is full screen 
         */
        public static final int style_dialog_full_screen=0x7f090003;
        public static final int AudioFileInfoOverlayText=0x7f090004;
        public static final int MediaController_SeekBar=0x7f090005;
        public static final int Theme_BackgroundTranslucent=0x7f090006;
    }
    public static final class styleable {
        public static final int[] CircularProgress = {
            0x7f010047
        };
        public static final int CircularProgress_borderWidth = 0;
        public static final int[] ProgressButton = {
            0x7f010041, 0x7f010042, 0x7f010043, 0x7f010044,
            0x7f010045, 0x7f010046
        };
        public static final int ProgressButton_ButtonMax = 2;
        public static final int ProgressButton_ButtonTextColor = 1;
        public static final int ProgressButton_ButtonTextSize = 4;
        public static final int ProgressButton_foreground = 0;
        public static final int ProgressButton_progress = 3;
        public static final int ProgressButton_text1 = 5;
        public static final int[] ReflectionRelativeLayout = {
            0x7f010050, 0x7f010051, 0x7f010052, 0x7f010053,
            0x7f010054
        };
        public static final int ReflectionRelativeLayout_isfirst = 3;
        public static final int ReflectionRelativeLayout_islast = 4;
        public static final int ReflectionRelativeLayout_pos = 1;
        public static final int ReflectionRelativeLayout_value = 0;
        public static final int ReflectionRelativeLayout_waterreflection = 2;
        public static final int[] RoundProgressBar = {
            0x7f010048, 0x7f010049, 0x7f01004a, 0x7f01004b,
            0x7f01004c, 0x7f01004d, 0x7f01004e, 0x7f01004f
        };
        public static final int RoundProgressBar_maxs = 5;
        public static final int RoundProgressBar_roundColor = 0;
        public static final int RoundProgressBar_roundProgressColor = 1;
        public static final int RoundProgressBar_roundWidths = 2;
        public static final int RoundProgressBar_styles = 7;
        public static final int RoundProgressBar_textColors = 3;
        public static final int RoundProgressBar_textIsDisplayable = 6;
        public static final int RoundProgressBar_textSizes = 4;
        public static final int[] TvButton = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010006, 0x7f010007, 0x7f010008,
            0x7f01000a, 0x7f01000b, 0x7f01000e, 0x7f010013,
            0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017,
            0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b,
            0x7f01001c
        };
        public static final int TvButton_animationType = 7;
        public static final int TvButton_boarder = 11;
        public static final int TvButton_boarderBottom = 14;
        public static final int TvButton_boarderBottomInt = 19;
        public static final int TvButton_boarderInt = 16;
        public static final int TvButton_boarderLeft = 13;
        public static final int TvButton_boarderLeftInt = 18;
        public static final int TvButton_boarderRight = 15;
        public static final int TvButton_boarderRightInt = 20;
        public static final int TvButton_boarderTop = 12;
        public static final int TvButton_boarderTopInt = 17;
        public static final int TvButton_cursorRes = 0;
        public static final int TvButton_cursorRes_1280 = 1;
        public static final int TvButton_cursorRes_1920 = 2;
        public static final int TvButton_cursorRes_2560 = 3;
        public static final int TvButton_cursorRes_3840 = 4;
        public static final int TvButton_delay = 10;
        public static final int TvButton_durationLarge = 8;
        public static final int TvButton_durationSmall = 9;
        public static final int TvButton_scalable = 5;
        public static final int TvButton_scale = 6;
        public static final int[] TvGridView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010006, 0x7f010007, 0x7f010008,
            0x7f01000a, 0x7f01000b, 0x7f01000d, 0x7f01000e,
            0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012,
            0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016,
            0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a,
            0x7f01001b, 0x7f01001c, 0x7f01002f, 0x7f010031,
            0x7f010032, 0x7f010033, 0x7f010034, 0x7f010040
        };
        public static final int TvGridView_animationType = 7;
        public static final int TvGridView_boarder = 16;
        public static final int TvGridView_boarderBottom = 19;
        public static final int TvGridView_boarderBottomInt = 24;
        public static final int TvGridView_boarderInt = 21;
        public static final int TvGridView_boarderLeft = 18;
        public static final int TvGridView_boarderLeftInt = 23;
        public static final int TvGridView_boarderRight = 20;
        public static final int TvGridView_boarderRightInt = 25;
        public static final int TvGridView_boarderTop = 17;
        public static final int TvGridView_boarderTopInt = 22;
        public static final int TvGridView_columns = 26;
        public static final int TvGridView_cursorRes = 0;
        public static final int TvGridView_cursorRes_1280 = 1;
        public static final int TvGridView_cursorRes_1920 = 2;
        public static final int TvGridView_cursorRes_2560 = 3;
        public static final int TvGridView_cursorRes_3840 = 4;
        public static final int TvGridView_delay = 11;
        public static final int TvGridView_durationLarge = 8;
        public static final int TvGridView_durationSmall = 9;
        public static final int TvGridView_durationTranslate = 10;
        public static final int TvGridView_initFocus = 31;
        public static final int TvGridView_itemHeight = 30;
        public static final int TvGridView_itemWidth = 29;
        public static final int TvGridView_paddingLeft = 14;
        public static final int TvGridView_paddingTop = 15;
        public static final int TvGridView_scalable = 5;
        public static final int TvGridView_scale = 6;
        public static final int TvGridView_scrollDelay = 12;
        public static final int TvGridView_scrollDuration = 13;
        public static final int TvGridView_spaceHori = 27;
        public static final int TvGridView_spaceVert = 28;
        public static final int[] TvHorizontalGridView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010006, 0x7f010007, 0x7f010008,
            0x7f01000a, 0x7f01000b, 0x7f01000d, 0x7f01000e,
            0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012,
            0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016,
            0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a,
            0x7f01001b, 0x7f01001c, 0x7f010030, 0x7f010031,
            0x7f010032, 0x7f010033, 0x7f010034, 0x7f010040
        };
        public static final int TvHorizontalGridView_animationType = 7;
        public static final int TvHorizontalGridView_boarder = 16;
        public static final int TvHorizontalGridView_boarderBottom = 19;
        public static final int TvHorizontalGridView_boarderBottomInt = 24;
        public static final int TvHorizontalGridView_boarderInt = 21;
        public static final int TvHorizontalGridView_boarderLeft = 18;
        public static final int TvHorizontalGridView_boarderLeftInt = 23;
        public static final int TvHorizontalGridView_boarderRight = 20;
        public static final int TvHorizontalGridView_boarderRightInt = 25;
        public static final int TvHorizontalGridView_boarderTop = 17;
        public static final int TvHorizontalGridView_boarderTopInt = 22;
        public static final int TvHorizontalGridView_cursorRes = 0;
        public static final int TvHorizontalGridView_cursorRes_1280 = 1;
        public static final int TvHorizontalGridView_cursorRes_1920 = 2;
        public static final int TvHorizontalGridView_cursorRes_2560 = 3;
        public static final int TvHorizontalGridView_cursorRes_3840 = 4;
        public static final int TvHorizontalGridView_delay = 11;
        public static final int TvHorizontalGridView_durationLarge = 8;
        public static final int TvHorizontalGridView_durationSmall = 9;
        public static final int TvHorizontalGridView_durationTranslate = 10;
        public static final int TvHorizontalGridView_initFocus = 31;
        public static final int TvHorizontalGridView_itemHeight = 30;
        public static final int TvHorizontalGridView_itemWidth = 29;
        public static final int TvHorizontalGridView_paddingLeft = 14;
        public static final int TvHorizontalGridView_paddingTop = 15;
        public static final int TvHorizontalGridView_rows = 26;
        public static final int TvHorizontalGridView_scalable = 5;
        public static final int TvHorizontalGridView_scale = 6;
        public static final int TvHorizontalGridView_scrollDelay = 12;
        public static final int TvHorizontalGridView_scrollDuration = 13;
        public static final int TvHorizontalGridView_spaceHori = 27;
        public static final int TvHorizontalGridView_spaceVert = 28;
        public static final int[] TvListView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010006, 0x7f010007, 0x7f010008,
            0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000e,
            0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012,
            0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016,
            0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a,
            0x7f01001b, 0x7f01001c, 0x7f010032, 0x7f010033,
            0x7f010034, 0x7f010040
        };
        public static final int TvListView_animationType = 7;
        public static final int TvListView_boarder = 16;
        public static final int TvListView_boarderBottom = 19;
        public static final int TvListView_boarderBottomInt = 24;
        public static final int TvListView_boarderInt = 21;
        public static final int TvListView_boarderLeft = 18;
        public static final int TvListView_boarderLeftInt = 23;
        public static final int TvListView_boarderRight = 20;
        public static final int TvListView_boarderRightInt = 25;
        public static final int TvListView_boarderTop = 17;
        public static final int TvListView_boarderTopInt = 22;
        public static final int TvListView_cursorRes = 0;
        public static final int TvListView_cursorRes_1280 = 1;
        public static final int TvListView_cursorRes_1920 = 2;
        public static final int TvListView_cursorRes_2560 = 3;
        public static final int TvListView_cursorRes_3840 = 4;
        public static final int TvListView_delay = 11;
        public static final int TvListView_durationLarge = 9;
        public static final int TvListView_durationSmall = 10;
        public static final int TvListView_focusOption = 8;
        public static final int TvListView_initFocus = 29;
        public static final int TvListView_itemHeight = 28;
        public static final int TvListView_itemWidth = 27;
        public static final int TvListView_paddingLeft = 14;
        public static final int TvListView_paddingTop = 15;
        public static final int TvListView_scalable = 5;
        public static final int TvListView_scale = 6;
        public static final int TvListView_scrollDelay = 12;
        public static final int TvListView_scrollDuration = 13;
        public static final int TvListView_spaceVert = 26;
        public static final int[] TvLoadingBar = {
            0x7f010005, 0x7f01000e, 0x7f010023, 0x7f010026,
            0x7f010028, 0x7f01002c, 0x7f01002d
        };
        public static final int TvLoadingBar_clockwise = 6;
        public static final int TvLoadingBar_delay = 1;
        public static final int TvLoadingBar_imageRes = 0;
        public static final int TvLoadingBar_period = 5;
        public static final int TvLoadingBar_textColor = 2;
        public static final int TvLoadingBar_textDisplayable = 4;
        public static final int TvLoadingBar_textSize = 3;
        public static final int[] TvMarqueeText = {
            0x7f010022, 0x7f010029, 0x7f01002c, 0x7f01002e
        };
        public static final int TvMarqueeText_period = 2;
        public static final int TvMarqueeText_text = 0;
        public static final int TvMarqueeText_textStyle = 1;
        public static final int TvMarqueeText_vague = 3;
        public static final int[] TvProgressBar = {
            0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020,
            0x7f010021, 0x7f010023, 0x7f010026, 0x7f010027,
            0x7f010028, 0x7f01002a
        };
        public static final int TvProgressBar_backgroundColor = 0;
        public static final int TvProgressBar_max = 7;
        public static final int TvProgressBar_progressEndColor = 2;
        public static final int TvProgressBar_progressStartColor = 1;
        public static final int TvProgressBar_rectRadius = 4;
        public static final int TvProgressBar_roundWidth = 3;
        public static final int TvProgressBar_style = 9;
        public static final int TvProgressBar_textColor = 5;
        public static final int TvProgressBar_textDisplayable = 8;
        public static final int TvProgressBar_textSize = 6;
        public static final int[] TvRelativeLayoutAsGroup = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010006, 0x7f010007, 0x7f010008,
            0x7f01000a, 0x7f01000b, 0x7f01000d, 0x7f01000e,
            0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014,
            0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018,
            0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c,
            0x7f010033, 0x7f010034, 0x7f010040
        };
        public static final int TvRelativeLayoutAsGroup_animationType = 7;
        public static final int TvRelativeLayoutAsGroup_boarder = 14;
        public static final int TvRelativeLayoutAsGroup_boarderBottom = 17;
        public static final int TvRelativeLayoutAsGroup_boarderBottomInt = 22;
        public static final int TvRelativeLayoutAsGroup_boarderInt = 19;
        public static final int TvRelativeLayoutAsGroup_boarderLeft = 16;
        public static final int TvRelativeLayoutAsGroup_boarderLeftInt = 21;
        public static final int TvRelativeLayoutAsGroup_boarderRight = 18;
        public static final int TvRelativeLayoutAsGroup_boarderRightInt = 23;
        public static final int TvRelativeLayoutAsGroup_boarderTop = 15;
        public static final int TvRelativeLayoutAsGroup_boarderTopInt = 20;
        public static final int TvRelativeLayoutAsGroup_cursorRes = 0;
        public static final int TvRelativeLayoutAsGroup_cursorRes_1280 = 1;
        public static final int TvRelativeLayoutAsGroup_cursorRes_1920 = 2;
        public static final int TvRelativeLayoutAsGroup_cursorRes_2560 = 3;
        public static final int TvRelativeLayoutAsGroup_cursorRes_3840 = 4;
        public static final int TvRelativeLayoutAsGroup_delay = 11;
        public static final int TvRelativeLayoutAsGroup_durationLarge = 8;
        public static final int TvRelativeLayoutAsGroup_durationSmall = 9;
        public static final int TvRelativeLayoutAsGroup_durationTranslate = 10;
        public static final int TvRelativeLayoutAsGroup_initFocus = 26;
        public static final int TvRelativeLayoutAsGroup_itemHeight = 25;
        public static final int TvRelativeLayoutAsGroup_itemWidth = 24;
        public static final int TvRelativeLayoutAsGroup_paddingLeft = 12;
        public static final int TvRelativeLayoutAsGroup_paddingTop = 13;
        public static final int TvRelativeLayoutAsGroup_scalable = 5;
        public static final int TvRelativeLayoutAsGroup_scale = 6;
        public static final int[] TvRelativeLayout = {
            0x7f010000, 0x7f010006, 0x7f010007, 0x7f010008,
            0x7f01000a, 0x7f01000b, 0x7f01000e, 0x7f010013,
            0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017,
            0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b,
            0x7f01001c
        };
        public static final int TvRelativeLayout_animationType = 3;
        public static final int TvRelativeLayout_boarder = 7;
        public static final int TvRelativeLayout_boarderBottom = 10;
        public static final int TvRelativeLayout_boarderBottomInt = 15;
        public static final int TvRelativeLayout_boarderInt = 12;
        public static final int TvRelativeLayout_boarderLeft = 9;
        public static final int TvRelativeLayout_boarderLeftInt = 14;
        public static final int TvRelativeLayout_boarderRight = 11;
        public static final int TvRelativeLayout_boarderRightInt = 16;
        public static final int TvRelativeLayout_boarderTop = 8;
        public static final int TvRelativeLayout_boarderTopInt = 13;
        public static final int TvRelativeLayout_cursorRes = 0;
        public static final int TvRelativeLayout_delay = 6;
        public static final int TvRelativeLayout_durationLarge = 4;
        public static final int TvRelativeLayout_durationSmall = 5;
        public static final int TvRelativeLayout_scalable = 1;
        public static final int TvRelativeLayout_scale = 2;
        public static final int[] TvSubButton = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010006, 0x7f010007, 0x7f010008,
            0x7f01000a, 0x7f01000b, 0x7f01000e, 0x7f010013,
            0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017,
            0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b,
            0x7f01001c
        };
        public static final int TvSubButton_animationType = 7;
        public static final int TvSubButton_boarder = 11;
        public static final int TvSubButton_boarderBottom = 14;
        public static final int TvSubButton_boarderBottomInt = 19;
        public static final int TvSubButton_boarderInt = 16;
        public static final int TvSubButton_boarderLeft = 13;
        public static final int TvSubButton_boarderLeftInt = 18;
        public static final int TvSubButton_boarderRight = 15;
        public static final int TvSubButton_boarderRightInt = 20;
        public static final int TvSubButton_boarderTop = 12;
        public static final int TvSubButton_boarderTopInt = 17;
        public static final int TvSubButton_cursorRes = 0;
        public static final int TvSubButton_cursorRes_1280 = 1;
        public static final int TvSubButton_cursorRes_1920 = 2;
        public static final int TvSubButton_cursorRes_2560 = 3;
        public static final int TvSubButton_cursorRes_3840 = 4;
        public static final int TvSubButton_delay = 10;
        public static final int TvSubButton_durationLarge = 8;
        public static final int TvSubButton_durationSmall = 9;
        public static final int TvSubButton_scalable = 5;
        public static final int TvSubButton_scale = 6;
        public static final int[] TvTabHost = {
            0x7f010000, 0x7f010006, 0x7f010007, 0x7f010008,
            0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000e,
            0x7f010024, 0x7f010025, 0x7f010026, 0x7f010035,
            0x7f010036, 0x7f010037, 0x7f010039, 0x7f01003a,
            0x7f01003b, 0x7f01003c, 0x7f01003d, 0x7f01003e,
            0x7f01003f
        };
        public static final int TvTabHost_animationType = 3;
        public static final int TvTabHost_cursorHeight = 16;
        public static final int TvTabHost_cursorMarginBottom = 20;
        public static final int TvTabHost_cursorMarginLeft = 17;
        public static final int TvTabHost_cursorMarginRight = 19;
        public static final int TvTabHost_cursorMarginTop = 18;
        public static final int TvTabHost_cursorRes = 0;
        public static final int TvTabHost_cursorWidth = 15;
        public static final int TvTabHost_delay = 7;
        public static final int TvTabHost_dividerHeight = 14;
        public static final int TvTabHost_durationLarge = 4;
        public static final int TvTabHost_durationScroll = 6;
        public static final int TvTabHost_durationSmall = 5;
        public static final int TvTabHost_scalable = 1;
        public static final int TvTabHost_scale = 2;
        public static final int TvTabHost_textColorDefault = 8;
        public static final int TvTabHost_textColorSelected = 9;
        public static final int TvTabHost_textSize = 10;
        public static final int TvTabHost_titleHeight = 12;
        public static final int TvTabHost_titleSpace = 13;
        public static final int TvTabHost_titleWidth = 11;
    }
}
