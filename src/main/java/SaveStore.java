/*
 * Keeps one UTF string in record 1 of the "_Kestrel" record store and caches it in savedData.
 * loadData opens the store once to read that record, creating a default record when the store is
 * empty, and then closes it. saveData serializes the string with writeUTF and overwrites record 1.
 * When no store is open, it opens and closes the store around the write. Once the opened flag is
 * set, later loads return the cached string without touching the store.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

final class SaveStore {
	static RecordStore recordStore;

	static boolean opened=false;
	static String savedData;

	private SaveStore(){

	}

	private static void writeDefaultRecord(){
		ByteArrayOutputStream output=new ByteArrayOutputStream();
		DataOutputStream writer=new DataOutputStream(output);

		try{
			try{
				savedData="A@0/B*0~C^0(D)0!E#0%F&0$::::::lv0";
				writer.writeUTF("A@0/B*0~C^0(D)0!E#0%F&0$::::::lv0");

				byte[] serialized=output.toByteArray();

				writer.close();

				recordStore.addRecord(serialized,0,serialized.length);
			}
				catch(final IOException ex){

				System.out.println(ex);

				// Rethrown so the outer handler closes the store for both failure kinds.
				throw new RecordStoreException();
			}
		}
		catch(final RecordStoreException ex2){
			closeStore();

			System.out.println(ex2);
		}
	}

	private static void openStore(){

		try{
			recordStore=RecordStore.openRecordStore("_Kestrel",true);

			// After the first load, saveData calls this only to get a handle for setRecord, so
			// reading is skipped.
			if(opened)return;

			if(recordStore.getNumRecords()==0){//Create Default Record
			writeDefaultRecord();
			}else {
			byte[] data=recordStore.getRecord(1);

			if(data!=null){
			try{
			ByteArrayInputStream bais=new ByteArrayInputStream(data);
			DataInputStream input=new DataInputStream(bais);

			savedData=input.readUTF();
			input.close();

			// An empty stored string is replaced by the default and written back; recordStore is
			// already set here, so saveData writes without closing.
			if(savedData.equals("")) {
			savedData="A@0/B*0~C^0(D)0!E#0%F&0$::::::lv0";
	        		saveData(savedData);
			}

		}catch(final IOException ex){
		}
		}
			}

           opened=true;

		}catch(RecordStoreException ex){
			System.out.println(ex);
		}

	}

	private static void closeStore(){
		if(recordStore!=null){
		try{
		recordStore.closeRecordStore();
		}catch(RecordStoreException ex){
		}
		recordStore=null;
		}
	}
	static void saveData(String data){

		try{
		byte[] serialized;

		try{
		ByteArrayOutputStream serial=new ByteArrayOutputStream();
		DataOutputStream writer=new DataOutputStream(serial);

		writer.writeUTF(data);

		serialized=serial.toByteArray();

		writer.close();
		}catch(IOException ex){
		throw new RecordStoreException();
		}

		if(recordStore==null){
				openStore();

		recordStore.setRecord(1,serialized,0,serialized.length);

		closeStore();

		}
		else recordStore.setRecord(1,serialized,0,serialized.length);

		}
		catch(RecordStoreException ex){
		}

		// The cache is updated even when the write failed, so loadData returns the new value
		// regardless.
		savedData=data;
	}

	static String loadData(){

		if(!opened){
		openStore();

		closeStore();
		}

		return savedData;
	}
}
