/*
 * Tracks server status on a two-minute timer. Each tick runs only while Startup reports running
 * and not online. On such a tick it counts down a dev-copy counter that is refreshed from the
 * registry, checks usu status at a backed-off interval, and caches the results that isUsuOK and
 * isFileDBSeparate return.
 */
package com.zaldator.core.ejb.app;

import com.zaldator.core.share.localinterface.RegLocal;

import javax.ejb.EJB;
import javax.ejb.Schedule;
import javax.ejb.Singleton;

@Singleton
public class UsuEJB {
	
	private int runCount = 0;
	private int checkusu_minCount = 1;
	private int checkusu_runCount = 0;
	private boolean usuStatus = false;
	private boolean fileDBSeparate = false;
	private int devcopy_online = 2;
	
	@EJB private UsuInfoEJB usuInfo;
	@EJB private RegLocal reg;

	public boolean isUsuOK(){
		// Once the check interval has reached its cap of 5, a caller forces a status pass and the
		// interval drops back to every tick.
		if(checkusu_minCount >= 5){
			checkusu_minCount = 1;
			updateJbossStatus();
		}
		return usuStatus;
	}
	
	public int getStartHour(){
		return runCount/60;
	}
	
	public boolean isDevCopyOk(){
		if(devcopy_online <= 0){
			return false;
		}
		return true;
	}
	
	public boolean isFileDBSeparate(){
		updateJbossStatus();
		return fileDBSeparate;
	}
	
	@Schedule(second="10",minute="*/2",hour="*",dayOfWeek="*",persistent=false)
	public void updateJbossStatus(){
		if(!Startup.isRunning()){
			return;
		}
		//runs once every 2 minutes
		runCount++;
		if(Startup.isOnline()) {
			return;
		}else {
			if(Startup.isDevCopyAvailable()) {
				devcopy_online--;
				if(devcopy_online <= 3) {
					if(reg.isDevCopyOnline()) {
						devcopy_online = 25;//2min*25 = 50min
					}
				}
			}
			//check usu
			checkusu_runCount++;
			if(checkusu_runCount < checkusu_minCount) {
				return;
			}
			checkusu_runCount = 0;			
			if(usuInfo.isUsuOk()){
				usuStatus = true;
				checkusu_minCount++;
				if(checkusu_minCount >= 5){
					checkusu_minCount = 5;
				}
			}else{
				usuStatus = false;
				// A failure widens the gap between checks by five ticks, up to 30; failing at 1
				// gives 6, so the next check waits six ticks, about 12 minutes.
				checkusu_minCount = checkusu_minCount + 5;
				if(checkusu_minCount >= 30){
					checkusu_minCount = 30;
				}
				fileDBSeparate = false;
			}
			Startup.resetStatus();
		}
	}
}
