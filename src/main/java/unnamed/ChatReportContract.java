/*
 * Declares the screen that a chat report presenter drives, and two listener interfaces that bring
 * report outcomes back: one for errors and warnings, one for successful messages. Each has a
 * ChatMessage form and a plain text form, and ReportView mirrors them along with loading, toast
 * and dialog display.
 */
package unnamed;

public interface ChatReportContract {
    interface ReportView {
        void showLoading();

        void hideLoading();

        void showToast(String message);

        void showDialogMessage(String message);

        void showChatError(ChatMessage message, int errorCode);

        void showTextError(String message, int errorCode);

        void showText(String message);

        void showChat(ChatMessage message);

        void showTextWarning(String message);

        void showChatWarning(ChatMessage message, int errorCode);
    }

    interface ReportErrorListener {
        void showError(ChatMessage message, int errorCode);

        void showError(String message, int errorCode);

        void showWarning(ChatMessage message, int errorCode);

        void showWarning(String message);
    }

    interface ReportResultListener {
        void showMessage(ChatMessage message);

        void showMessage(String message);
    }
}
