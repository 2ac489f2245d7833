/*
 * Logs the start and end of every JSF lifecycle phase to standard output, as the class's simple
 * name plus the phase id. Returning ANY_PHASE registers it for all phases.
 */
package util.listener;

import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;

public class AllPhaseListener implements PhaseListener {
	static final long serialVersionUID = 1234567890L;
	
	public void beforePhase( PhaseEvent pE ) {
		System.out.println( this.getClass().getSimpleName() +
			".beforePhase: " + pE.getPhaseId() );
	}

	public void afterPhase( PhaseEvent pE ) {
		System.out.println( this.getClass().getSimpleName() +
			".afterPhase: " + pE.getPhaseId() );
	}

	public PhaseId getPhaseId() {
		return PhaseId.ANY_PHASE;
	}
	
}
