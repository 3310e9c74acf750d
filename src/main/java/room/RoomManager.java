/*
 * Keeps the single process-wide list of rooms and hands out room ids. createRoom builds a room
 * around the requesting session's account and adds it to the list; searchIdRoom finds a room by id
 * with a linear scan.
 */
package room;

import account.Account;
import account.AccountManager;

import java.util.ArrayList;

public class RoomManager {

    private ArrayList<Room> roomList;
    private static RoomManager theInstance = null;

    /**
     * Next room id; createRoom takes it and increments it even when creation fails, so ids can
     * skip numbers.
     */
    int id = 0;

    private RoomManager(){

	this.roomList = new ArrayList<Room>();
    }

    public static synchronized RoomManager getInstance(){

	if(theInstance == null){
	    theInstance = new RoomManager();
	}
	return theInstance;
    }

    public void addRoom(Room room){
	this.roomList.add(room);
    }

    public void removeRoom(Room room){
	roomList.remove(room);
    }

    public int getRoomCount(){
	return roomList.size();
    }

    public Room getRoom(int i){
	return roomList.get(i);
    }

    /**
     * Returns false and adds no room when no account matches the session id; otherwise the creator
     * becomes the first member.
     */
    public synchronized boolean createRoom(String sName, String sMode, String sPass, String sId) {

		boolean result = true;
		
		AccountManager accountmgr = AccountManager.getInstance();


		Room room = new Room();
		int roomid = id++;
		
		System.out.println("createrRoom sId"+sId);
		
		Account ac = new Account();
		ac = accountmgr.getAccount(sId);
			
		if( ac != null ){
			room.addMember(ac);
		}
		else{
			result = false;
			return result;
		}

		room.setName(sName);
		room.setPass(sPass);
		room.setMode(sMode);
		room.setId(roomid);
	
		this.roomList.add(room);

		return result;
    }
    
   /*
	* ルームIDを基にルームを検索する
	*/
    public Room searchIdRoom(int id){
    
    	Room room = new Room();
    	
    	for(int i=0;i<this.getRoomCount();i++){
    		room = getRoom(i);
    		if(id == room.getId()){
    			return room;
    		}
    	}
    	
    	return null;
    }
}
