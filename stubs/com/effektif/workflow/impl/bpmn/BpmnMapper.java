/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.impl.bpmn;

import com.effektif.workflow.api.activities.Call;
import com.effektif.workflow.api.activities.EndEvent;
import com.effektif.workflow.api.activities.ExclusiveGateway;
import com.effektif.workflow.api.activities.ParallelGateway;
import com.effektif.workflow.api.activities.ScriptTask;
import com.effektif.workflow.api.activities.SendTask;
import com.effektif.workflow.api.activities.ServiceTask;
import com.effektif.workflow.api.activities.StartEvent;
import com.effektif.workflow.api.activities.UserTask;
import com.effektif.workflow.api.workflow.AbstractWorkflow;
import com.effektif.workflow.api.workflow.Activity;
import com.effektif.workflow.api.workflow.ExecutableWorkflow;
import com.effektif.workflow.api.workflow.Transition;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Reads a BPMN 2.0 XML text into a workflow definition: the activities and sequence flows of its
 * (first) process. Elements are recognised by local name, whatever the namespace prefix;
 * elements of other kinds (lanes, annotations, diagram data ...) are skipped.
 */
public class BpmnMapper {

  protected static final Map<String, Supplier<Activity>> ACTIVITY_ELEMENTS = new HashMap<>();

  static {
    ACTIVITY_ELEMENTS.put("startEvent", StartEvent::new);
    ACTIVITY_ELEMENTS.put("endEvent", EndEvent::new);
    ACTIVITY_ELEMENTS.put("userTask", UserTask::new);
    ACTIVITY_ELEMENTS.put("exclusiveGateway", ExclusiveGateway::new);
    ACTIVITY_ELEMENTS.put("parallelGateway", ParallelGateway::new);
    ACTIVITY_ELEMENTS.put("scriptTask", ScriptTask::new);
    ACTIVITY_ELEMENTS.put("sendTask", SendTask::new);
    ACTIVITY_ELEMENTS.put("serviceTask", ServiceTask::new);
    ACTIVITY_ELEMENTS.put("callActivity", Call::new);
    ACTIVITY_ELEMENTS.put("subProcess", Call::new);
  }

  /** The workflow of the XML; throws when the text is not well-formed XML. */
  public AbstractWorkflow readFromString(String bpmnXml) {
    Document document = parse(bpmnXml);
    ExecutableWorkflow workflow = new ExecutableWorkflow();
    Element process = firstChild(document.getDocumentElement(), "process");
    if (process == null) {
      return workflow;
    }
    if (process.hasAttribute("name")) {
      workflow.name(process.getAttribute("name"));
    }
    if (process.hasAttribute("id")) {
      workflow.sourceWorkflowId(process.getAttribute("id"));
    }
    for (Node node = process.getFirstChild(); node != null; node = node.getNextSibling()) {
      if (!(node instanceof Element)) {
        continue;
      }
      Element element = (Element) node;
      String kind = localName(element);
      if ("sequenceFlow".equals(kind)) {
        Transition transition = new Transition();
        transition.setId(element.getAttribute("id"));
        transition.setFromId(element.getAttribute("sourceRef"));
        transition.setToId(element.getAttribute("targetRef"));
        Element condition = firstChild(element, "conditionExpression");
        if (condition != null && !condition.getTextContent().trim().isEmpty()) {
          transition.setCondition(condition.getTextContent().trim());
        }
        workflow.transition(transition);
      } else if (ACTIVITY_ELEMENTS.containsKey(kind)) {
        Activity activity = ACTIVITY_ELEMENTS.get(kind).get();
        activity.setId(element.getAttribute("id"));
        if (element.hasAttribute("name")) {
          activity.setName(element.getAttribute("name"));
        }
        if (activity instanceof ExclusiveGateway && element.hasAttribute("default")) {
          ((ExclusiveGateway) activity).setDefaultTransitionId(element.getAttribute("default"));
        }
        workflow.activity(activity);
      }
    }
    return workflow;
  }

  protected Document parse(String xml) {
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
      factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    } catch (Exception e) {
      throw new RuntimeException("Can't read the BPMN XML: " + e.getMessage(), e);
    }
  }

  protected static String localName(Element element) {
    return element.getLocalName() != null ? element.getLocalName() : element.getTagName();
  }

  /** The first child element with this local name, null when there is none. */
  protected static Element firstChild(Element parent, String name) {
    for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
      if (node instanceof Element && name.equals(localName((Element) node))) {
        return (Element) node;
      }
    }
    return null;
  }
}
