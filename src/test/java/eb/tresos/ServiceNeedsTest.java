/*
 * Tests that each kind of service needs document reads through Simple into its root class, and
 * that getEntries on that root returns its entries with their values and resolved expressions.
 * Each test parses an XML string with a fresh Persister, takes the sole entry through only, and
 * compares the SingleValue texts with values. The status and context fields are the state the
 * tests pass to getEntries. Other tests write roots built in code and read them back, check what
 * Simple refuses, and call getEntries twice on one root.
 */
package eb.tresos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import eb.tresos.dem.svcneeds.DemEvent;
import eb.tresos.nvm.svcneeds.NvMBlock;
import eb.tresos.os.svcneeds.OsAlarm;
import eb.tresos.os.svcneeds.OsEvent;
import eb.tresos.os.svcneeds.OsIocChannel;
import eb.tresos.os.svcneeds.OsIsr;
import eb.tresos.os.svcneeds.OsResource;
import eb.tresos.os.svcneeds.OsScheduleTable;
import eb.tresos.os.svcneeds.OsSpinlock;
import eb.tresos.os.svcneeds.OsTask;
import eb.tresos.svclib.api.event.SingleValue;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Properties;

import org.junit.Test;
import org.simpleframework.xml.core.ElementException;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.core.ValueRequiredException;

/**
 * Reads each kind of service needs document, resolves it against a module configuration and
 * writes service needs built in code.
 */
public class ServiceNeedsTest {

    /**
     * JUnit 4 makes a new test instance for each test method, so warnings never carry over from
     * one test to another; resolvesExpressionsAndWarnsOfMissingPaths relies on this when it counts
     * exactly one warning.
     */
    private final APIOperationStatus status = new APIOperationStatus();

    /**
     * The context is empty, so every expression is unresolved; the tests that use it expect the
     * written text to stay, as with the offset 5 in readsScheduleTables.
     */
    private final DCtxt ctxt = new DCtxt(new Properties());

    /**
     * A new Persister is made on each call, and the String is read as the XML text itself, not as
     * a file name, so it throws on any mapping error the test expects.
     */
    private static <T> T read(Class<T> type, String xml) throws Exception {
        return new Persister().read(type, xml);
    }

    /**
     * Fails the test unless there is exactly one entry, then returns it; a second getEntries call
     * that added entries would also fail here.
     */
    private static <T> T only(Collection<T> entries) {
        assertEquals(1, entries.size());
        return entries.iterator().next();
    }

    /**
     * The texts come back in argument order, not document order, so each expected list must follow
     * the getter order. A null SingleValue would throw, so every getter passed in must return an
     * object, even when its text is null.
     */
    private static List<String> values(SingleValue... values) {
        List<String> result = new ArrayList<String>();
        for (SingleValue value : values) {
            result.add(value.getValue());
        }
        return result;
    }

    /**
     * Delegates through an array, so the order is the collection's iteration order, which for the
     * lists read here is the order of the name elements.
     */
    private static List<String> values(Collection<SingleValue> values) {
        return values(values.toArray(new SingleValue[0]));
    }

    @Test
    public void readsTasks() throws Exception {
        // The root is prefixed and carries a namespace, while the other documents use plain roots;
        // both forms are expected to read.
        OsTask.TaskEntry task = only(read(OsTask.class, """
            <os:tasks xmlns:os="http://www.tresos.de/_project/AutoCore/os.tasks_1.xsd">
              <task name="T"><stackSize>512</stackSize><priority>3</priority>
                <applications><name>A1</name><name>A2</name></applications></task>
            </os:tasks>""").getEntries(ctxt, status));
        assertEquals("T", task.getName());
        assertEquals(Arrays.asList("512", "3"), values(task.getStackSize(), task.getPriority()));
        assertEquals(Arrays.asList("A1", "A2"), values(task.getAccessingApplications()));
    }

    @Test
    public void readsEvents() throws Exception {
        OsEvent.EventEntry event = only(read(OsEvent.class, """
            <events><event name="E"><tasks><name>T1</name><name>T2</name></tasks></event></events>""")
            .getEntries(ctxt, status));
        assertEquals("E", event.getName());
        assertEquals(Arrays.asList("T1", "T2"), values(event.getTaskNames()));
    }

    @Test
    public void readsAlarms() throws Exception {
        OsAlarm.AlarmEntry alarm = only(read(OsAlarm.class, """
            <alarms><alarm name="Al"><osCounter>C</osCounter><action>OsAlarmSetEvent</action>
              <actionTask>T</actionTask><actionEvent>E</actionEvent><applicationRef>A</applicationRef>
              <applications><name>A1</name></applications></alarm></alarms>""").getEntries(ctxt, status));
        assertEquals(Arrays.asList("C", "OsAlarmSetEvent", "T", "E", "A"), values(alarm.getOsCounter(),
            alarm.getAction(), alarm.getActionTask(), alarm.getActionEvent(), alarm.getApplicationRef()));
        assertEquals(Arrays.asList("A1"), values(alarm.getAccessingApplications()));
    }

    @Test
    public void readsResources() throws Exception {
        OsResource.ResourceEntry resource = only(read(OsResource.class, """
            <resources><resource name="R"><property>STANDARD</property><applicationRef>A</applicationRef>
              <applications><name>A1</name></applications><tasks><name>T1</name></tasks>
              <isrNames><name>I1</name></isrNames></resource></resources>""").getEntries(ctxt, status));
        assertEquals(Arrays.asList("STANDARD", "A"), values(resource.getProperty(), resource.getApplicationRef()));
        assertEquals(Arrays.asList("A1"), values(resource.getAccessingApplications()));
        assertEquals(Arrays.asList("T1"), values(resource.getTaskNames()));
        assertEquals(Arrays.asList("I1"), values(resource.getIsrNames()));
    }

    /**
     * %s sits before stackSize inside isr, so one template gives a valid isr, one missing its
     * category, or one with an extra element.
     */
    private static final String ISR = """
        <isrs><isr name="I">%s<stackSize>256</stackSize><irqLevelParameterName>LVL</irqLevelParameterName>
          <irqLevel>4</irqLevel><vectorParameterName>VEC</vectorParameterName><vector>17</vector></isr></isrs>""";

    @Test
    public void readsIsrs() throws Exception {
        // The expected list follows the getter order, so LVL comes after 4 and VEC after 17,
        // although the XML gives them the other way round.
        OsIsr.IsrEntry isr = only(read(OsIsr.class, String.format(ISR, "<category>CATEGORY_2</category>"))
            .getEntries(ctxt, status));
        assertEquals(Arrays.asList("CATEGORY_2", "256", "4", "LVL", "17", "VEC"), values(isr.getCategory(),
            isr.getStackSize(), isr.getIrqLevel(), isr.getIrqLevelParameterName(), isr.getVector(),
            isr.getVectorParameterName()));
    }

    @Test
    public void readsSpinlocks() throws Exception {
        // The root is kept rather than only its entries, because the test then writes it back out.
        OsSpinlock spinlocks = read(OsSpinlock.class, """
            <spinlocks><spinlock name="S"><applications><name>A1</name></applications><successor>S2</successor>
              <spinlockMethod>LOCK_ALL_INTERRUPTS</spinlockMethod></spinlock></spinlocks>""");
        OsSpinlock.SpinlockEntry spinlock = only(spinlocks.getEntries(ctxt, status));
        StringWriter xml = new StringWriter();
        new Persister().write(spinlocks, xml);
        // The input root has neither prefix nor namespace, so the os prefix and namespace in the
        // output must come from the class mapping and not from the document read.
        assertTrue(xml.toString().startsWith("<os:spinlocks xmlns:os=\"http://www.tresos.de/_project/AutoCore/os.spinlocks_1.xsd\">"));
        assertEquals(Arrays.asList("S2", "LOCK_ALL_INTERRUPTS"),
            values(spinlock.getSuccessor(), spinlock.getSpinlockMethod()));
        assertEquals(Arrays.asList("A1"), values(spinlock.getAccessingApplications()));
    }

    /**
     * Offset carries the expression St/Offset, so the same text serves both the plain read, where
     * 5 stays, and the resolving tests, where 42 replaces it.
     */
    private static final String SCHEDULE_TABLE = """
        <scheduleTables><scheduleTable name="ST"><duration>100</duration><repeating>false</repeating>
          <osCounter>C</osCounter><expiryPoint name="EP"><offset expression="St/Offset">5</offset>
            <maxAdvance>1</maxAdvance><maxRetard>2</maxRetard>
            <eventSetting name="ES"><event>E</event><task>T1</task></eventSetting>
            <taskActivation name="TA"><task>T2</task></taskActivation></expiryPoint>
        </scheduleTable></scheduleTables>""";

    @Test
    public void readsScheduleTables() throws Exception {
        // The nesting goes table, expiry points, then event settings and task activations, and
        // only checks that each level holds one element.
        OsScheduleTable.ScheduleTableEntry table = only(read(OsScheduleTable.class, SCHEDULE_TABLE)
            .getEntries(ctxt, status));
        assertEquals(Arrays.asList("100", "false", "C"),
            values(table.getDuration(), table.getRepeating(), table.getOsCounter()));
        OsScheduleTable.ExpiryPoint point = only(table.getExpiryPoints());
        assertEquals("EP", point.getName());
        assertEquals(Arrays.asList("5", "1", "2"),
            values(point.getOffset(), point.getMaxAdvance(), point.getMaxRetard()));
        OsScheduleTable.EventSetting setting = only(point.getEventSettings());
        assertEquals(Arrays.asList("E", "T1"), values(setting.getEvent(), setting.getTask()));
        assertEquals("T2", only(point.getTaskActivations()).getTask().getValue());
    }

    @Test
    public void readsIocChannels() throws Exception {
        OsIocChannel.IocChannelEntry channel = only(read(OsIocChannel.class, """
            <iocChannels><iocChannel name="Q"><includeHeaderName>Q.h</includeHeaderName>
              <communicationSemantics>OsIocQueuedCommunication</communicationSemantics>
              <bufferLength>8</bufferLength><intraCoreLockType>RESOURCE_LOCK</intraCoreLockType>
              <useInterCoreLock>true</useInterCoreLock>
              <dataTypes><dataType name="D"><isComplexType>false</isComplexType>
                <isArrayOrStringType>true</isArrayOrStringType><variableLength>true</variableLength></dataType></dataTypes>
              <receiverProperties><receiverProperties name="Rx"><id>1</id><applicationRef>A1</applicationRef>
                </receiverProperties></receiverProperties>
              <senderProperties><senderProperties name="Tx"><applicationRef>A2</applicationRef>
                </senderProperties></senderProperties></iocChannel></iocChannels>""").getEntries(ctxt, status));
        assertEquals(Arrays.asList("Q.h", "OsIocQueuedCommunication", "8", "RESOURCE_LOCK", "true"),
            values(channel.getIncludeHeaderName(), channel.getCommunicationSemantics(), channel.getBufferLength(),
                channel.getIntraCoreLockType(), channel.getUseInterCoreLock()));
        OsIocChannel.IocDataType type = only(channel.getDataTypes());
        assertEquals(Arrays.asList("false", "true", "true"),
            values(type.getIsComplexType(), type.getIsArrayOrStringType(), type.getIsVariableLength()));
        OsIocChannel.IocReceiverProperties receiver = only(channel.getReceiverProperties());
        assertEquals(Arrays.asList("1", "A1"), values(receiver.getId(), receiver.getApplicationRef()));
        OsIocChannel.IocSenderProperties sender = only(channel.getSenderProperties());
        // The sender gives no id element, yet getId must still return a SingleValue object, since
        // values would throw on null; its text is null.
        assertEquals(Arrays.asList(null, "A2"), values(sender.getId(), sender.getApplicationRef()));
    }

    @Test
    public void readsDemEvents() throws Exception {
        DemEvent.EventEntry event = only(read(DemEvent.class, """
            <events><event name="D"><diagEventDebounceAlgorithm>DEM_DEBOUNCE_COUNTER_BASED</diagEventDebounceAlgorithm>
              <counterFailedThreshold>127</counterFailedThreshold><counterPassedThreshold>-128</counterPassedThreshold>
              <timeFailedThreshold>0.1</timeFailedThreshold><timePassedThreshold>0.2</timePassedThreshold>
            </event></events>""").getEntries(ctxt, status));
        // Negative and fractional thresholds are compared as text, so the test shows that -128 and
        // 0.1 are kept as written, not converted.
        assertEquals(Arrays.asList("DEM_DEBOUNCE_COUNTER_BASED", "127", "-128", "0.1", "0.2"),
            values(event.getDiagEventDebounceAlgorithm(), event.getCounterFailedThreshold(),
                event.getCounterPassedThreshold(), event.getTimeFailedThreshold(), event.getTimePassedThreshold()));
    }

    @Test
    public void readsNvMBlocks() throws Exception {
        NvMBlock.BlockEntry block = only(read(NvMBlock.class, """
            <blocks><block name="B"><type>NVM_BLOCK_NATIVE</type><length>16</length><crc>NVM_CRC16</crc>
              <ramBlockDataAddress>ramData</ramBlockDataAddress><singleBlockCallback>B_Cbk</singleBlockCallback>
              <initBlockCallback>B_Init</initBlockCallback></block></blocks>""").getEntries(ctxt, status));
        assertEquals(Arrays.asList("NVM_BLOCK_NATIVE", "16", "NVM_CRC16", "ramData", "B_Cbk", "B_Init"),
            values(block.getType(), block.getLength(), block.getCrc(), block.getRamBlockDataAddress(),
                block.getSingleBlockCallback(), block.getInitBlockCallback()));
    }

    @Test
    public void resolvesExpressionsAndWarnsOfMissingPaths() throws Exception {
        Properties config = new Properties();
        config.setProperty("Os/Stack", "2048");
        config.setProperty("St/Offset", "42");
        DCtxt moduleConfigCtxt = new DCtxt(config);
        // Os/Stack resolves to 2048 and replaces the written 1. Os/Missing isn't in the context,
        // so the priority keeps its written 3.
        OsTask.TaskEntry task = only(read(OsTask.class, """
            <tasks><task><stackSize expression="Os/Stack">1</stackSize>
              <priority expression="Os/Missing">3</priority></task></tasks>""")
            .getEntries(moduleConfigCtxt, status));
        assertEquals(Arrays.asList("2048", "3"), values(task.getStackSize(), task.getPriority()));
        // Exactly one warning is expected, from Os/Missing, and its text must name that path.
        assertEquals(1, status.getWarnings().size());
        assertTrue(status.getWarnings().get(0).contains("Os/Missing"));
        // Reads the nested offset expression with the same context and status after the warning
        // checks, so a warning added here would not be counted.
        OsScheduleTable.ScheduleTableEntry table = only(read(OsScheduleTable.class, SCHEDULE_TABLE)
            .getEntries(moduleConfigCtxt, status));
        assertEquals("42", only(table.getExpiryPoints()).getOffset().getValue());
    }

    @Test
    public void writesEntriesBuiltInCode() throws Exception {
        // The alarm gets no action and the table gets neither a name nor repeating, so the values
        // read back for those show what the written documents give when the code sets nothing.
        OsAlarm.AlarmEntry alarm = new OsAlarm.AlarmEntry();
        alarm.setName("Al");
        alarm.setOsCounter(new SingleValue("C"));
        OsAlarm alarms = new OsAlarm();
        alarms.setEntries(Arrays.asList(alarm));
        OsScheduleTable.ScheduleTableEntry table = new OsScheduleTable.ScheduleTableEntry();
        table.setDuration(new SingleValue("100"));
        table.setOsCounter(new SingleValue("C"));
        OsScheduleTable tables = new OsScheduleTable();
        tables.setEntries(Arrays.asList(table));
        StringWriter alarmsXml = new StringWriter();
        StringWriter tablesXml = new StringWriter();
        new Persister().write(alarms, alarmsXml);
        new Persister().write(tables, tablesXml);

        OsAlarm.AlarmEntry readAlarm = only(read(OsAlarm.class, alarmsXml.toString()).getEntries(ctxt, status));
        assertEquals("Al", readAlarm.getName());
        // No action was set, yet OsAlarmActivateTask is expected after the round trip.
        assertEquals(Arrays.asList("C", "OsAlarmActivateTask"), values(readAlarm.getOsCounter(), readAlarm.getAction()));
        OsScheduleTable.ScheduleTableEntry readTable = only(read(OsScheduleTable.class, tablesXml.toString())
            .getEntries(ctxt, status));
        // Repeating was never set, yet true is expected after the round trip.
        assertEquals(Arrays.asList("100", "true", "C"),
            values(readTable.getDuration(), readTable.getRepeating(), readTable.getOsCounter()));
    }

    @Test
    public void refusesMissingRequiredAndUnknownElements() throws Exception {
        try {
            // An empty argument leaves out the category; Simple is expected to throw
            // ValueRequiredException naming that element.
            read(OsIsr.class, String.format(ISR, ""));
            // AssertionError is not caught by the ValueRequiredException clause below, so a read
            // that succeeds fails the test.
            throw new AssertionError("an isr without category was read");
        } catch (ValueRequiredException e) {
            assertTrue(e.getMessage().contains("category"));
        }
        try {
            // CATEGORY_1 keeps the required element, so the only fault left is the unknown
            // priority element, which is expected to raise ElementException.
            read(OsIsr.class, String.format(ISR, "<category>CATEGORY_1</category><priority>1</priority>"));
            throw new AssertionError("an unknown element was read");
        } catch (ElementException e) {
            assertTrue(e.getMessage().contains("priority"));
        }
    }

    @Test
    public void documentWithoutEntriesGivesEmptyCollection() throws Exception {
        // A root with no entry elements is expected to give an empty collection rather than null.
        assertTrue(read(DemEvent.class, "<events/>").getEntries(ctxt, status).isEmpty());
    }

    @Test
    public void secondGetEntriesGivesSameValues() throws Exception {
        Properties config = new Properties();
        config.setProperty("St/Offset", "42");
        OsScheduleTable tables = read(OsScheduleTable.class, SCHEDULE_TABLE);
        // The first call already replaces the offset text 5 with 42; the second call below must
        // resolve it again to 42 and must not add a second entry.
        tables.getEntries(new DCtxt(config), status);
        OsScheduleTable.ExpiryPoint point = only(only(tables.getEntries(new DCtxt(config), status)).getExpiryPoints());
        assertEquals(Arrays.asList("42", "1", "2"),
            values(point.getOffset(), point.getMaxAdvance(), point.getMaxRetard()));
    }
}
