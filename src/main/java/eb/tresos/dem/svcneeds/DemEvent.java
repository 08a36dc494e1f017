/*
 * Maps an XML document in the dem namespace, an events root holding repeated event elements, onto
 * objects through the Simple XML framework. The framework fills DemEvent's collection with
 * EventEntry objects. Each entry carries one mandatory debounce-algorithm element and ten optional
 * counter and time elements as SingleValue fields. Callers read the entries through getEntries,
 * which passes them to AbstractExpressionEntry.preprocess with a module configuration context and
 * a status before returning them. Getters on each entry substitute a fresh SingleValue(null) for
 * any element the XML left out.
 */
package eb.tresos.dem.svcneeds;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import eb.tresos.svclib.api.event.AbstractExpressionEntry;
import eb.tresos.svclib.api.event.SingleValue;

import java.util.Collection;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

//CHECKSTYLE.OFF: LineLength
@Namespace(reference = "http://www.tresos.de/_project/AutoCore/dem.events_1.xsd", prefix = "dem")
@Root(name = "events", strict = true)
public class DemEvent {

	/**
	 * Inline list, so each event element sits directly under the events root with no wrapping
	 * element; because the list is optional, a document with no events leaves this field null
	 * rather than empty.
	 */
	@ElementList(entry = "event", inline = true, required = false)
	private Collection<EventEntry> m_entries;

	/**
	 * Overwrites the stored collection with the preprocessed result, so every call preprocesses
	 * what the previous call returned; deserialization or setEntries must have run first for there
	 * to be anything to process.
	 */
	public Collection<EventEntry> getEntries(DCtxt moduleConfigCtxt, APIOperationStatus status) {
		m_entries = AbstractExpressionEntry.preprocess(moduleConfigCtxt, m_entries, status);
		return m_entries;
	}

	/**
	 * Stores the collection as given; it is not preprocessed until the next getEntries call.
	 */
	public void setEntries(Collection<EventEntry> entries) {
		this.m_entries = entries;
	}

	/**
	 * One event element, with each child element bound to its own SingleValue field.
	 */
	public static class EventEntry extends AbstractExpressionEntry {

		/**
		 * Mandatory, so deserialization fails when this element is missing; the ten elements below
		 * may be absent and then stay null.
		 */
		@Element(name = "diagEventDebounceAlgorithm", required = true)
		private SingleValue m_diagEventDebounceAlgorithm;

		@Element(name = "counterDecrementStepSize", required = false)
		private SingleValue m_counterDecrementStepSize;

		@Element(name = "counterFailedThreshold", required = false)
		private SingleValue m_counterFailedThreshold;

		@Element(name = "counterIncrementStepSize", required = false)
		private SingleValue m_counterIncrementStepSize;

		@Element(name = "counterJumpDown", required = false)
		private SingleValue m_counterJumpDown;

		@Element(name = "counterJumpDownValue", required = false)
		private SingleValue m_counterJumpDownValue;

		@Element(name = "counterJumpUp", required = false)
		private SingleValue m_counterJumpUp;

		@Element(name = "counterJumpUpValue", required = false)
		private SingleValue m_counterJumpUpValue;

		@Element(name = "counterPassedThreshold", required = false)
		private SingleValue m_counterPassedThreshold;

		@Element(name = "timeFailedThreshold", required = false)
		private SingleValue m_timeFailedThreshold;

		@Element(name = "timePassedThreshold", required = false)
		private SingleValue m_timePassedThreshold;

		/**
		 * A missing value yields a new SingleValue(null) on each call that is never stored, so
		 * changes made to it are lost; the null check still matters here because
		 * setDiagEventDebounceAlgorithm can store null despite the required element.
		 */
		public SingleValue getDiagEventDebounceAlgorithm() {
			if (this.m_diagEventDebounceAlgorithm == null) {
				return new SingleValue(null);
			}
			return this.m_diagEventDebounceAlgorithm;
		}

		/**
		 * Stores the value as given, null included, which later makes the getter fall back to a
		 * placeholder.
		 */
		public void setDiagEventDebounceAlgorithm(SingleValue diagEventDebounceAlgorithm) {
			this.m_diagEventDebounceAlgorithm = diagEventDebounceAlgorithm;
		}

		public SingleValue getCounterDecrementStepSize() {
			if (this.m_counterDecrementStepSize == null) {
				return new SingleValue(null);
			}
			return this.m_counterDecrementStepSize;
		}

		public void setCounterDecrementStepSize(SingleValue counterDecrementStepSize) {
			this.m_counterDecrementStepSize = counterDecrementStepSize;
		}

		public SingleValue getCounterFailedThreshold() {
			if (this.m_counterFailedThreshold == null) {
				return new SingleValue(null);
			}
			return this.m_counterFailedThreshold;
		}

		public void setCounterFailedThreshold(SingleValue counterFailedThreshold) {
			this.m_counterFailedThreshold = counterFailedThreshold;
		}

		public SingleValue getCounterIncrementStepSize() {
			if (this.m_counterIncrementStepSize == null) {
				return new SingleValue(null);
			}
			return this.m_counterIncrementStepSize;
		}

		public void setCounterIncrementStepSize(SingleValue counterIncrementStepSize) {
			this.m_counterIncrementStepSize = counterIncrementStepSize;
		}

		public SingleValue getCounterJumpDown() {
			if (this.m_counterJumpDown == null) {
				return new SingleValue(null);
			}
			return this.m_counterJumpDown;
		}

		public void setCounterJumpDown(SingleValue counterJumpDown) {
			this.m_counterJumpDown = counterJumpDown;
		}

		public SingleValue getCounterJumpDownValue() {
			if (this.m_counterJumpDownValue == null) {
				return new SingleValue(null);
			}
			return this.m_counterJumpDownValue;
		}

		public void setCounterJumpDownValue(SingleValue counterJumpDownValue) {
			this.m_counterJumpDownValue = counterJumpDownValue;
		}

		public SingleValue getCounterJumpUp() {
			if (this.m_counterJumpUp == null) {
				return new SingleValue(null);
			}
			return this.m_counterJumpUp;
		}

		public void setCounterJumpUp(SingleValue counterJumpUp) {
			this.m_counterJumpUp = counterJumpUp;
		}

		public SingleValue getCounterJumpUpValue() {
			if (this.m_counterJumpUpValue == null) {
				return new SingleValue(null);
			}
			return this.m_counterJumpUpValue;
		}

		public void setCounterJumpUpValue(SingleValue counterJumpUpValue) {
			this.m_counterJumpUpValue = counterJumpUpValue;
		}

		public SingleValue getCounterPassedThreshold() {
			if (this.m_counterPassedThreshold == null) {
				return new SingleValue(null);
			}
			return this.m_counterPassedThreshold;
		}

		public void setCounterPassedThreshold(SingleValue counterPassedThreshold) {
			this.m_counterPassedThreshold = counterPassedThreshold;
		}

		public SingleValue getTimeFailedThreshold() {
			if (this.m_timeFailedThreshold == null) {
				return new SingleValue(null);
			}
			return this.m_timeFailedThreshold;
		}

		public void setTimeFailedThreshold(SingleValue timeFailedThreshold) {
			this.m_timeFailedThreshold = timeFailedThreshold;
		}

		/**
		 * Same fallback as the other getters: the placeholder is a fresh object, so two calls
		 * compared by identity differ when the element is absent.
		 */
		public SingleValue getTimePassedThreshold() {
			if (this.m_timePassedThreshold == null) {
				return new SingleValue(null);
			}
			return this.m_timePassedThreshold;
		}

		public void setTimePassedThreshold(SingleValue timePassedThreshold) {
			this.m_timePassedThreshold = timePassedThreshold;
		}
	}
}
//CHECKSTYLE.ON
