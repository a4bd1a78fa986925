package in.nornemex.cilogbook;

/**
 * The home screen's edit dialog; HomeScreen builds the dialog itself and listens as an EditDialogListener.
 */
public class EditDialog {

    /**
     * Declares no methods, so implementing it requires nothing.
     */
    public interface EditDialogListener {
    }
}
