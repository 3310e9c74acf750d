/*
 * Keeps all registered accounts in one in-memory list behind a lazily created singleton, looking
 * them up by name for registration and login and by session id afterwards; a successful login
 * overwrites the stored session id, so later getAccount calls find the account by the new session.
 */
package account;

import java.util.ArrayList;

public class AccountManager {
	private ArrayList<Account> accountList = new ArrayList<Account>();
	private static AccountManager theInstance;
	private AccountManager(){}
	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized AccountManager getInstance(){
		if( theInstance == null ){
			theInstance = new AccountManager();
		}
		return theInstance;
	}

	// returns false if already registered
	public boolean registration(String name, String pass, String sId){
		// This is a linear scan on exact name; a null name throws here unless the list is empty.
		for(int i=0;i<accountList.size();i++) {
			Account account1 = accountList.get(i);
			String getname = account1.getName();
			if(name.equals(getname)) return false;
		}
			Account account1 = new Account();
			account1.setName(name);
			account1.setPass(pass);	
			account1.setsId(sId);
			accountList.add(account1);
			return true;
	}
	// 0 means success, 1 means wrong pass, 2 means not registered
	public int login(String name, String pass, String sId){
		Account account1 = new Account();
		for(int i=0;i<accountList.size();i++) {
			account1 = accountList.get(i);
			String getname = account1.getName();
			if(name.equals(getname)) {
				String getpass = account1.getPass();
				if(pass.equals(getpass)){
					account1.setsId(sId);
				    return 0;
				} else {
					return 1;
				}
			}
		}			
		return 2;
	}

	/**
	 * Returns the first account whose session id equals sId, or null; a null sId throws when the
	 * list is not empty.
	 */
	public Account getAccount(String sId){
		Account account1 = new Account();
		for(int i=0;i<accountList.size();i++) {
			account1 = accountList.get(i);
			String getsid = account1.getsId();
			if(sId.equals(getsid)) {
				return account1;
			}
		}			
		return null;
	}
}
