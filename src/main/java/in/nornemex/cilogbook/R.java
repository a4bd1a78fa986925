package in.nornemex.cilogbook;

public final class R {

    public static final class anim {
        public static final int bottom_animation = 2130771980;
        public static final int top_animation = 2130772013;

        private anim() {
        }
    }

    public static final class array {
        public static final int blasting = 2130903040;
        public static final int fullCoat = 2130903041;
        public static final int searchBy = 2130903042;
        public static final int stripeCoat = 2130903043;

        private array() {
        }
    }

    public static final class color {
        public static final int black = 2131099681;
        public static final int blue = 2131099682;
        public static final int deep_aqua = 2131099697;
        public static final int deep_pink = 2131099698;
        public static final int helper = 2131099745;
        public static final int primary_200 = 2131100404;
        public static final int primary_500 = 2131100405;
        public static final int primary_700 = 2131100406;
        public static final int secondary_200 = 2131100417;
        public static final int secondary_700 = 2131100418;
        public static final int transparent = 2131100431;
        public static final int white = 2131100432;

        private color() {
        }
    }

    public static final class drawable {
        public static final int abstract_background = 2131230839;
        public static final int add = 2131230840;
        public static final int ci = 2131230851;
        public static final int ci_splash = 2131230852;
        public static final int dialog_bg = 2131230858;
        public static final int edit = 2131230859;
        public static final int ic_action_calculator = 2131230860;
        public static final int ic_action_calendar_day = 2131230861;
        public static final int ic_action_clock = 2131230862;
        public static final int ic_cancel = 2131230870;
        public static final int ic_done = 2131230873;
        public static final int ic_edit = 2131230874;
        public static final int ic_home = 2131230875;
        public static final int ic_keyboard_backspace = 2131230876;
        public static final int ic_launcher_foreground = 2131230878;
        public static final int ic_save = 2131230886;
        public static final int ic_update = 2131230888;
        public static final int info = 2131230890;
        public static final int listview_border = 2131230891;
        public static final int night_bg = 2131230951;
        public static final int rounded_corner = 2131230965;
        public static final int rounded_corner_right_bottom = 2131230966;
        public static final int search = 2131230967;
        public static final int search_view = 2131230968;
        public static final int white_bg = 2131230972;

        private drawable() {
        }
    }

    public static final class font {
        public static final int bellota = 2131296256;
        public static final int bellota_text = 2131296257;
        public static final int homenaje = 2131296258;
        public static final int nanum_brush_script = 2131296259;
        public static final int yanone_kaffeesatz_light = 2131296260;

        private font() {
        }
    }

    public static final class id {
        public static final int cancel_button = 2131361894;
        public static final int cardPanel = 2131361895;
        public static final int cardViewAbout = 2131361896;
        public static final int cardViewAdd = 2131361897;
        public static final int cardViewEdit = 2131361898;
        public static final int cardViewSearch = 2131361899;
        public static final int dateInputLayout = 2131361935;
        public static final int dateText = 2131361936;
        public static final int date_time = 2131361938;
        public static final int datetime = 2131361939;
        public static final int datetimeHeader = 2131361940;
        public static final int datetimeText = 2131361941;
        public static final int dbText = 2131361942;
        public static final int doneButton = 2131361962;
        public static final int dpInputLayout = 2131361963;
        public static final int dpText = 2131361964;
        public static final int dryBulbInputLayout = 2131361974;
        public static final int dryText = 2131361975;
        public static final int edit_button = 2131361981;
        public static final int fab = 2131361994;
        public static final int fc_dropdown = 2131361996;
        public static final int fc_dropdown_items = 2131361997;
        public static final int gridLayout = 2131362019;
        public static final int homeButton = 2131362028;
        public static final int imageView = 2131362037;
        public static final int inspectionText = 2131362042;
        public static final int inspection_title = 2131362043;
        public static final int itemHeader = 2131362047;
        public static final int itemInputLayout = 2131362048;
        public static final int itemText = 2131362049;
        public static final int items = 2131362051;
        public static final int locSearchView = 2131362064;
        public static final int location = 2131362066;
        public static final int locationHeader = 2131362067;
        public static final int locationInputLayout = 2131362068;
        public static final int locationText = 2131362069;
        public static final int logID = 2131362070;
        public static final int logRecycleView = 2131362071;
        public static final int log_Number = 2131362072;
        public static final int log_id = 2131362073;
        public static final int log_id_number = 2131362074;
        public static final int log_list = 2131362075;
        public static final int log_number_spinner = 2131362076;
        public static final int paintHeader = 2131362177;
        public static final int paintInputLayout = 2131362178;
        public static final int paintText = 2131362179;
        public static final int paint_title = 2131362180;
        public static final int paintingHeader = 2131362181;
        public static final int paintingText = 2131362182;
        public static final int partAInputLayout = 2131362188;
        public static final int partAText = 2131362189;
        public static final int partBInputLayout = 2131362190;
        public static final int partBText = 2131362191;
        public static final int partCInputLayout = 2131362192;
        public static final int partCText = 2131362193;
        public static final int projSearchView = 2131362205;
        public static final int project = 2131362206;
        public static final int projectHeader = 2131362207;
        public static final int projectInputLayout = 2131362208;
        public static final int projectPanel = 2131362209;
        public static final int projectText = 2131362210;
        public static final int recentText = 2131362213;
        public static final int remarksHeader = 2131362215;
        public static final int remarksInputLayout = 2131362216;
        public static final int remarksText = 2131362217;
        public static final int remarks_title = 2131362218;
        public static final int rhInputLayout = 2131362221;
        public static final int rhText = 2131362222;
        public static final int rowLayout = 2131362228;
        public static final int save_button = 2131362231;
        public static final int sc_dropdown = 2131362235;
        public static final int sc_dropdown_items = 2131362236;
        public static final int stInputLayout = 2131362283;
        public static final int stText = 2131362284;
        public static final int surfaceHeader = 2131362297;
        public static final int surfaceText = 2131362298;
        public static final int surface_dropdown = 2131362299;
        public static final int surface_dropdown_items = 2131362300;
        public static final int surface_title = 2131362301;
        public static final int textView = 2131362323;
        public static final int textView2 = 2131362324;
        public static final int timeInputLayout = 2131362335;
        public static final int timeText = 2131362336;
        public static final int title_Text = 2131362339;
        public static final int toggleAccept = 2131362342;
        public static final int toggleButton = 2131362343;
        public static final int toggleCancel = 2131362344;
        public static final int toggleReject = 2131362345;
        public static final int topPanel = 2131362347;
        public static final int tupHeader = 2131362360;
        public static final int tupText = 2131362361;
        public static final int update_button = 2131362366;
        public static final int wbText = 2131362377;
        public static final int weatherPanel = 2131362378;
        public static final int weatherPanel1 = 2131362379;
        public static final int weather_title = 2131362380;
        public static final int wetBulbInputLayout = 2131362382;
        public static final int wetText = 2131362383;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_about = 2131558428;
        public static final int activity_add_log = 2131558429;
        public static final int activity_home_screen = 2131558430;
        public static final int activity_main = 2131558431;
        public static final int activity_preview = 2131558432;
        public static final int activity_search = 2131558433;
        public static final int dropdown_item = 2131558450;
        public static final int edit_dialog = 2131558451;
        public static final int list_item = 2131558454;
        public static final int log_row = 2131558455;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_background = 2131689473;
        public static final int ic_launcher_round = 2131689474;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int accept_name = 2131820571;
        public static final int app_name = 2131820573;
        public static final int cancel_name = 2131820588;
        public static final int date_name = 2131820593;
        public static final int develop = 2131820594;
        public static final int dp_name = 2131820595;
        public static final int dry_bulb_name = 2131820596;
        public static final int hello_blank_fragment = 2131820602;
        public static final int inspection_title = 2131820605;
        public static final int item_name = 2131820606;
        public static final int location_name = 2131820608;
        public static final int paint_name = 2131820709;
        public static final int paint_title = 2131820710;
        public static final int partA_name = 2131820711;
        public static final int partB_name = 2131820712;
        public static final int partC_name = 2131820713;
        public static final int project_name = 2131820719;
        public static final int reject_name = 2131820720;
        public static final int remarks_name = 2131820721;
        public static final int required = 2131820722;
        public static final int rh_name = 2131820723;
        public static final int save_button = 2131820724;
        public static final int st_name = 2131820731;
        public static final int surface_title = 2131820733;
        public static final int time_name = 2131820734;
        public static final int weather_title = 2131820735;
        public static final int wet_bulb_name = 2131820736;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_CILogBook_Headline1 = 2131886531;
        public static final int Theme_CILogBook = 2131886626;
        public static final int roundedImageView = 2131887208;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132017152;
        public static final int data_extraction_rules = 2132017153;

        private xml() {
        }
    }

    private R() {
    }
}
