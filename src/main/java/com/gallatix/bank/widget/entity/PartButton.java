package com.gallatix.bank.widget.entity;

/**
 * An answer-question choice; UserCompleInformation only keeps (empty) lists of them.
 */
public class PartButton {
}
