/*
 * An empty marker class whose type alone carries the message.
 */
package com.sellalio.lightbar.entity.event;

public class CloseUi {
}
