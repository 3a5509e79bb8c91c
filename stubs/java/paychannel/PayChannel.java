/*
 * Stand-in for the payment channel (billing), which can't be had here: it takes the channel code and
 * the ticket and answers unpaid, unless a test's own call to setPaid said otherwise.
 */
package paychannel;

public class PayChannel {
	private static volatile boolean paid;

	public static void setPaid(boolean paid) {
		PayChannel.paid = paid;
	}

	/** True when the channel took the payment that the ticket asks for. */
	public static boolean pay(int channel, String ticket) {
		return paid && ticket != null && !ticket.isEmpty();
	}
}
