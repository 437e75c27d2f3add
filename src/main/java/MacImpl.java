import com.apple.eawt.AboutHandler;
import com.apple.eawt.AppEvent;
import com.apple.eawt.Application;
import com.apple.eawt.QuitHandler;
import com.apple.eawt.QuitResponse;

import de.sysavia.sudoku.gui.AboutDialog;

/**
 * do some MacOS specific stuff
 *
 */
class MacImpl implements ClassSelector, AboutHandler, QuitHandler{
	
	/**
	 * constructor simply calls handleOS()
	 */
	public MacImpl() {
		handleOS();
	}
	
	/**
	 * Only setup the MacOS X about and quit handlers
	 */
	public void handleOS() {
		// Throwable is caught so that a missing or failing Apple application API only prints a
		// message and startup goes on.
		try {
		      Application application = Application.getApplication();
		      application.setAboutHandler(this);
		      application.setQuitHandler(this);
		    }
		    catch (Throwable t) {
		        System.err.println("setupMacOSXApplicationListener failed: " + t.getMessage());
		    }
		
	}
	
	public void handleAbout(AppEvent.AboutEvent e) {
		new AboutDialog();
	}

	public void handleQuitRequestWith(AppEvent.QuitEvent e, QuitResponse r) {
		// Ends the JVM with status 0 at once, without answering the QuitResponse.
		System.exit(0);
	}

}
