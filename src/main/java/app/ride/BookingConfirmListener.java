/*
 * Handles a button press on a booking confirmation dialog. Operation 0 marks the booking screen's
 * status as a request and starts a RequestTask that posts to bookInPool.php on the shared server
 * URL. Any other operation only cancels the dialog. The booking screen is reached through the
 * BookingClickListener passed in.
 */
package app.ride;

import android.content.DialogInterface;
import android.widget.Toast;

import app.web.RequestTask;
import tracker.eagle.mairaproject.UserVo;
import tracker.eagle.mairaproject.booking;

public final class BookingConfirmListener implements DialogInterface.OnClickListener {
	public final BookingClickListener handler;
	
	/**
	 * Chosen when the listener is built, so one listener always takes the same branch for every
	 * button.
	 */
	public final int operation;
	
	public BookingConfirmListener(BookingClickListener handler,int operation) {		
		this.operation=operation;
		this.handler=handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch(operation)
		{
		case 0:
			BookingClickListener handler = this.handler;
			try{
				booking bookingCtx = handler.booking;
				UserVo userCtx = (UserVo)bookingCtx.getApplicationContext();
				// The status is set before the task is created and run.
				bookingCtx.bookingStatus = "request";
				new RequestTask(bookingCtx).execute(new String[]{UserVo.serverUrl + "bookInPool.php"});
			}catch(Exception ex)
			{
				// Any exception while starting the request only shows a short toast and a stack
				// trace; the dialog is left as it is.
				Toast.makeText(handler.booking.getApplicationContext(), " Exception in Service.hello... ", Toast.LENGTH_SHORT).show();
				ex.printStackTrace();	
			}						
			break;
		default:
			dialog.cancel();
			break;
		}	
	}	
}
