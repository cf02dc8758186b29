package fr.pcsoft.wdjava.database.hf.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.database.hf.HFDataSource;
import fr.pcsoft.wdjava.database.hf.HFSchema;

public interface DatabaseConnection
{
	void setUserName(String arg0);

	void setAutoCommit(boolean arg0);

	boolean isAutoCommit();

	HFDataSource getRecordSet();

	void setDescription(String arg0);

	String getName();

	boolean hasFeature(String arg0);

	String getPassword();

	WDObjet getValue();

	HFDataSource getTransaction();

	HFSchema getSchema();

	String getPath();

	void close();

	boolean isOpen();
}
