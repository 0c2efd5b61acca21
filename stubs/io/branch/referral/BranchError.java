// Stand-in for io.branch.referral.BranchError (Branch.io): the error a Branch callback gets.
package io.branch.referral;

public class BranchError {
    private final String message;

    public BranchError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
