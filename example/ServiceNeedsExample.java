import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

import org.simpleframework.xml.core.Persister;

/**
 * Does the host's part: reads a service needs document as its root class, resolves its entries
 * against a module configuration, and writes the document back with the resolved values.
 * Arguments: root class, service needs XML file, module configuration .properties file.
 */
public class ServiceNeedsExample {

    /**
     * @param args root class, service needs XML file, module configuration .properties file
     */
    public static void main(String[] args) {
        if (args.length != 3) {
            System.err.println("usage: ServiceNeedsExample <root class> <service needs XML> <module configuration .properties>");
            System.exit(2);
        }
        try {
            Properties values = new Properties();
            try (InputStream in = new FileInputStream(args[2])) {
                values.load(in);
            }
            DCtxt moduleConfigCtxt = new DCtxt(values);
            APIOperationStatus status = new APIOperationStatus();
            Persister persister = new Persister();
            Object root = persister.read(Class.forName(args[0]), new File(args[1]));
            root.getClass().getMethod("getEntries", DCtxt.class, APIOperationStatus.class)
                .invoke(root, moduleConfigCtxt, status);
            persister.write(root, System.out);
            System.out.println();
            for (String warning : status.getWarnings()) {
                System.out.println("warning: " + warning);
            }
        } catch (InvocationTargetException e) {
            System.err.println(e.getCause());
            System.exit(1);
        } catch (Exception e) {
            System.err.println(e);
            System.exit(1);
        }
    }
}
