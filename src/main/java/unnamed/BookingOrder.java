/*
 * Serializable order request: the user's contact and location info, the booked items and a payment
 * type, which the whole-order path sets to "1" before saving.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

public class BookingOrder implements Serializable {
	private UserInfo address;
	private List<BookingItem> items;
	private String paymentType;

	public List<BookingItem> getItems() {
		return items;
	}

	public void setAddress(UserInfo address) {
		this.address = address;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public void setItems(List<BookingItem> items) {
		this.items = items;
	}

	public UserInfo getAddress() {
		return address;
	}

	public String getPaymentType() {
		return paymentType;
	}
}
